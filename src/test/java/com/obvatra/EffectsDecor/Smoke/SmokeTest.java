/*
 * Follows one Smoke puff while its KordY stays inside 800..1200 until it ends at 800 or less, then
 * checks that it fades by exactly 1 alpha a step.
 */
package com.obvatra.EffectsDecor.Smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {

	@Test
	public void aPuffRisesFromTheBottomEndsAbove800AndFadesOut() {
		Smoke puff = new Smoke();
		puff.Iterate();
		assertTrue(puff.State);
		while (!puff.end) {
			assertTrue(puff.KordY > 800f && puff.KordY < 1200f);
			puff.Iterate();
		}
		assertTrue(puff.KordY <= 800f);
		int alpha = puff.Alpha;
		assertTrue(alpha >= 205 && alpha <= 254);
		for (int step = 1; step < alpha; step++) {
			puff.Iterate();
			assertEquals(alpha - step, puff.Alpha);
		}
		assertTrue(puff.State);
		// At alpha 1 the puff is still live; one more step ends it.
		puff.Iterate();
		assertFalse(puff.State);
	}
}
