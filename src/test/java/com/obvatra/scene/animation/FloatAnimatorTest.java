/*
 * Configures two FloatAnimators alike and checks that one advance of 5 returns the same total as
 * advances of 1.25, 0.5, 2.75 and 0.5, so splitting a step does not change the result.
 */
package com.obvatra.scene.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatAnimatorTest {

	@Test
	public void oneLongAdvanceSumsAsSeveralShortOnes() {
		FloatAnimator whole = new FloatAnimator();
		FloatAnimator parts = new FloatAnimator();
		whole.configure(0f, 1f, 0.5f, 0.2f);
		parts.configure(0f, 1f, 0.5f, 0.2f);
		float sum = parts.advance(1.25f) + parts.advance(0.5f) + parts.advance(2.75f) + parts.advance(0.5f);
		// 0.7, 0.9, then it turns at the top: 1, 0.8, 0.6
		assertEquals(4f, whole.advance(5f), 1e-5f);
		assertEquals(4f, sum, 1e-5f);
	}
}
