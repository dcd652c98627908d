/*
 * Sends each of two calls to five effect classes: MetodDraw calls each effect's MetodDraw and
 * MetodThread calls each effect's MetodThread, both in the same order of rays, flicker, shine,
 * firefly and smoke.
 */
package com.obvatra.Fireflies;

import com.obvatra.EffectsDecor.Firefly.GeneralFirefly;
import com.obvatra.EffectsDecor.Flicker.GeneralFlicker;
import com.obvatra.EffectsDecor.Rays.GeneralRays;
import com.obvatra.EffectsDecor.Shine.GeneralShine;
import com.obvatra.EffectsDecor.Smoke.GeneralSmoke;

public class GeneralClass {
	
	public static void MetodDraw() {
		GeneralRays.MetodDraw();
		GeneralFlicker.MetodDraw();
		GeneralShine.MetodDraw();
		GeneralFirefly.MetodDraw();
	    GeneralSmoke.MetodDraw();	
	}

	public static void MetodThread() {
		GeneralRays.MetodThread();
		GeneralFlicker.MetodThread();
		GeneralShine.MetodThread();
		GeneralFirefly.MetodThread();
		GeneralSmoke.MetodThread();
	}

}
