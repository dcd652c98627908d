/*
 * Runs one Flicker from its first step to its end and collects the alpha of each live step.
 */
package com.obvatra.EffectsDecor.Flicker;

import static org.junit.Assert.assertTrue;

import com.obvatra.EffectsDecor.Fade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlickerTest {

	@Test
	public void fadeRisesThenFallsAndAFlickerEndsAfterAHundredUnits() {
		Flicker flicker = new Flicker();
		List<Integer> alphas = new ArrayList<Integer>();
		flicker.Iterate();
		while (flicker.state) {
			alphas.add(flicker.alpha);
			flicker.Iterate();
		}
		// each step is 1 to 2 units of 100
		assertTrue(alphas.size() >= 49 && alphas.size() <= 100);
		Fade.risesThenFalls(alphas, 245);
		// The last alpha is at most 11, and the very next step starts a new flicker.
		assertTrue(alphas.get(alphas.size() - 1) <= 11);
		flicker.Iterate();
		assertTrue(flicker.state);
	}
}
