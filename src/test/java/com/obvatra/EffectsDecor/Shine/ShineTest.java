/*
 * Steps one Shine through its first wait of 100 steps, one flash of 49 lit steps peaking at full
 * alpha, and a shorter second wait.
 */
package com.obvatra.EffectsDecor.Shine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvatra.EffectsDecor.Fade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShineTest {

	@Test
	public void waitsThenFlashesFiftyStepsWithAFadeRisingThenFalling() {
		Shine shine = new Shine();
		for (int i = 0; i < 100; i++) {
			shine.Iterate();
			assertFalse(shine.state);
		}
		List<Integer> alphas = new ArrayList<Integer>();
		shine.Iterate();
		while (shine.state) {
			alphas.add(shine.Alpha);
			shine.Iterate();
		}
		assertEquals(49, alphas.size());
		Fade.risesThenFalls(alphas, 255);
		// ran must remain a valid index into Shine.X.
		assertTrue(shine.ran >= 0 && shine.ran < Shine.X.length);

		// the next wait is shorter than a hundred steps
		int waited = 0;
		// The bound of 101 tries fails the test if the second wait is not shorter than the first.
		while (!shine.state && waited <= 100) {
			shine.Iterate();
			waited++;
		}
		assertTrue(shine.state);
	}
}
