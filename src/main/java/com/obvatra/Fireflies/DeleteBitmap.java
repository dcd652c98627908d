/*
 * Releases the cached bitmaps in one call: the background in WorkBitmap, which is recycled and set
 * to null, then each effect class's sprite bitmap through its own delSpriteBitmap method.
 */
package com.obvatra.Fireflies;

import com.obvatra.EffectsDecor.Firefly.FireflyBitmap;
import com.obvatra.EffectsDecor.Flicker.FlickerBitmap;
import com.obvatra.EffectsDecor.Rays.RaysBitmap;
import com.obvatra.EffectsDecor.Shine.ShineBitmap;
import com.obvatra.EffectsDecor.Smoke.SmokeBitmap;
import com.obvatra.MainClass.WorkBitmap;

public class DeleteBitmap {

	public static void delBitmap() {
		WorkBitmap.delBagroundBitmap();
		FireflyBitmap.delSpriteBitmap();
		FlickerBitmap.delSpriteBitmap();
		RaysBitmap.delSpriteBitmap();
		ShineBitmap.delSpriteBitmap();
		SmokeBitmap.delSpriteBitmap();
	}

}
