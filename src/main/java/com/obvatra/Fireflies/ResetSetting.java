/*
 * Rebuilds the wallpaper's graphics in two separate steps. Reset truncates DataCore.getScreenMax()
 * to an int and passes that size to the background loader and to each effect's sprite loader.
 * ResetClass calls each effect's own ResetClass.
 */
package com.obvatra.Fireflies;

import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.EffectsDecor.Firefly.FireflyBitmap;
import com.obvatra.EffectsDecor.Firefly.ResetFirefly;
import com.obvatra.EffectsDecor.Flicker.FlickerBitmap;
import com.obvatra.EffectsDecor.Flicker.ResetFlicker;
import com.obvatra.EffectsDecor.Rays.RaysBitmap;
import com.obvatra.EffectsDecor.Rays.ResetRays;
import com.obvatra.EffectsDecor.Shine.ResetShine;
import com.obvatra.EffectsDecor.Shine.ShineBitmap;
import com.obvatra.EffectsDecor.Smoke.ResetSmoke;
import com.obvatra.EffectsDecor.Smoke.SmokeBitmap;
import com.obvatra.MainClass.WorkBitmap;

public class ResetSetting {

	public static void Reset() {
		int scrmax = (int)DataCore.getScreenMax();
		// setBagroundBitmap retries until it succeeds, so this call does not return while the
		// background asset cannot be loaded.
		WorkBitmap.setBagroundBitmap(scrmax);
		FireflyBitmap.setSpriteBitmap(scrmax);
		RaysBitmap.setSpriteBitmap(scrmax);
		FlickerBitmap.setSpriteBitmap(scrmax);
		ShineBitmap.setSpriteBitmap(scrmax);
		SmokeBitmap.setSpriteBitmap(scrmax);
	}

	public static void ResetClass() {
		// All five calls share one try block, so an exception in one of them skips the calls after
		// it and leaves a single log line.
		try {
		ResetFirefly.ResetClass();
		ResetRays.ResetClass();
		ResetFlicker.ResetClass();
		ResetShine.ResetClass();
		ResetSmoke.ResetClass();
		} catch (Exception e) {
			Log.d("logo", "Error ResetClass..");
		}
	}

}
