/*
 * Follows one Rays through a life: its X stays at 130 plus its position on the line, its alpha
 * rises then falls, and a new life starts right after.
 */
package com.obvatra.EffectsDecor.Rays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvatra.EffectsDecor.Fade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RaysTest {

	@Test
	public void aRayLivesItsLifeOnItsLineThenStartsAgain() {
		Rays ray = new Rays();
		List<Integer> alphas = new ArrayList<Integer>();
		ray.Iterate();
		float life = ray.lifeMax;
		while (ray.state) {
			alphas.add(ray.Alpha);
			// it starts anywhere in 0..59, bounces at 0 and 50, and moves 0.2 a step
			assertTrue(ray.cur >= -0.2f && ray.cur <= 59f);
			assertEquals(130f + ray.cur, ray.X, 1e-4f);
			ray.Iterate();
		}
		// a life of 8 to 17 units, 0.2 a step
		assertTrue(life >= 8f && life <= 17f);
		// The counted steps plus the ending step come within one of lifeMax / 0.2.
		assertTrue(Math.abs(alphas.size() + 1 - life / 0.2f) <= 1f);
		Fade.risesThenFalls(alphas, 245);
		ray.Iterate();
		assertTrue(ray.state);
	}
}
