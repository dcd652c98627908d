/*
 * Steps a single Firefly by hand through NewIterat and Iterate, setting its coordinates and steps
 * directly, to check where it respawns, when it ends, how its wake lingers and what a touch does
 * to its speed.
 */
package com.obvatra.EffectsDecor.Firefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvatra.MainClass.PreferenceSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FireflyTest {

	static boolean atAnEdgeMovingIn(Firefly f) {
		// The respawn lines are 1 − w for top and left, where w is the visible size, and 1199 for
		// right and bottom, each with the step pointing inward.
		int w = (int) FireflyBitmap.SIZE_VISIBLE;
		return f.KordY == 1 - w && f.incy > 0 || f.KordX == 1199 && f.incx < 0
				|| f.KordY == 1199 && f.incy < 0 || f.KordX == 1 - w && f.incx > 0;
	}

	@Test
	public void respawnsAtAnEdgeAndEndsOncePastOne() {
		Firefly firefly = new Firefly();
		firefly.NewIterat();
		firefly.NewIterat();
		assertTrue(atAnEdgeMovingIn(firefly));

		firefly.KordX = 1199;
		firefly.incx = 5;
		// From 1199 a step of 5 crosses 1200, which ends the firefly.
		firefly.Iterate();
		assertTrue(firefly.End);
		assertTrue(firefly.KordX > 1200);
		// its one wake lives 40 / 2 = 20 steps, one of them taken above; then it comes back
		for (int i = 0; i < 20 && firefly.State; i++) firefly.Iterate();
		assertFalse(firefly.State);
		firefly.Iterate();
		assertTrue(firefly.State);
		// a firefly that comes back near a corner may leave in its first step
		int w = (int) FireflyBitmap.SIZE_VISIBLE;
		// End must match whether the new position lies beyond 1200 or before −w on either axis.
		assertEquals(firefly.KordX > 1200 || firefly.KordX < -w || firefly.KordY > 1200 || firefly.KordY < -w,
				firefly.End);
	}

	@Test
	public void wakeSwitchedOnAfterTheFirefliesWereMadeTrailsThemToTheEdgeAndBack() {
		PreferenceSetting.STATE_WAKE = false;
		Firefly firefly = new Firefly();
		PreferenceSetting.STATE_WAKE = true;
		firefly.NewIterat();
		firefly.KordX = 1150;
		firefly.incx = 16;
		firefly.Iterate();
		assertTrue(firefly.wake[0].getstate());
		for (int i = 0; i < 40 && firefly.State; i++) firefly.Iterate();
		assertFalse(firefly.State);
	}

	@Test
	public void aTouchedFireflyMovesTenFasterOnEachAxisUntilItRespawns() {
		Firefly firefly = new Firefly();
		firefly.NewIterat();
		firefly.KordX = 600;
		firefly.KordY = 600;
		firefly.incx = -3;
		firefly.incy = 2;
		firefly.touch = true;
		firefly.Iterate();
		// A touch adds 10 to the size of each step in its own direction: from 600, −3 becomes −13
		// and 2 becomes 12.
		assertEquals(587f, firefly.KordX, 0f);
		assertEquals(612f, firefly.KordY, 0f);

		float x = firefly.KordX, incx = firefly.incx;
		firefly.touch = false;
		firefly.Iterate();
		assertEquals(x + incx, firefly.KordX, 1e-4f);

		firefly.touch = true;
		// Respawning clears the touch flag, which ends the faster movement.
		firefly.NewIterat();
		assertFalse(firefly.touch);
	}
}
