/*
 * Checks that Oscillator.step stops at each bound and reverses there. Starting from 0.5, it goes
 * to 0.75, then 1, back to 0.75, down to 0 and up to 0.25.
 */
package com.obvatra.scene.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OscillatorTest {

	@Test
	public void turnsAtEachBound() {
		Oscillator oscillator = new Oscillator(0f, 1f, 0.5f, 1, 0.25f);
		assertEquals(0.75f, oscillator.step(1f), 1e-6f);
		assertEquals(1f, oscillator.step(4f), 0f);
		assertEquals(0.75f, oscillator.step(1f), 1e-6f);
		assertEquals(0f, oscillator.step(8f), 0f);
		assertEquals(0.25f, oscillator.step(1f), 1e-6f);
	}
}
