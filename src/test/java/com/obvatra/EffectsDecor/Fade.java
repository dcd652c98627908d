package com.obvatra.EffectsDecor;

import static org.junit.Assert.assertTrue;

import java.util.List;

/** Test helper: an effect's alpha over one life. */
public class Fade {

	/** The alphas rise to a peak of at least minPeak, then fall, and stay within 0 to 255. */
	public static void risesThenFalls(List<Integer> alphas, int minPeak) {
		// indexOf takes the first maximum, so a flat top counts as the fall, where steps of 0
		// still pass. An empty list throws from get().
		int peak = alphas.indexOf(alphas.stream().max(Integer::compare).get());
		assertTrue(alphas.toString(), alphas.get(peak) >= minPeak && alphas.get(peak) <= 255);
		for (int i = 1; i < alphas.size(); i++) {
			int step = alphas.get(i) - alphas.get(i - 1);
			assertTrue(alphas.toString(), i <= peak ? step >= 0 : step <= 0);
		}
		assertTrue(alphas.get(0) >= 0 && alphas.get(alphas.size() - 1) >= 0);
	}
}
