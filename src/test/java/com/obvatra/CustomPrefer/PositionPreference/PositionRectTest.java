/*
 * Measures a PositionRect at an exact size, drags its handle with one press, one move and one
 * release at x 10, then reads the position. A drag moves the handle by the distance from the press
 * to the move, not to the point moved to. The position is the handle's offset divided by the 88 of
 * travel.
 */
package com.obvatra.CustomPrefer.PositionPreference;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On a 1080x1920 display a 600x200 view has a 200 track, a 112 handle (56%) and 88 of travel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PositionRectTest {

	static PositionRect at(float position) {
		return at(position, 600, 200);
	}

	static PositionRect at(float position, int width, int height) {
		PositionRect rect = new PositionRect(RuntimeEnvironment.getApplication(), null);
		rect.setPosition(position);
		rect.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		return rect;
	}

	static void drag(PositionRect rect, float from, float to) {
		long now = SystemClock.uptimeMillis();
		rect.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
		rect.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, to, 0));
		rect.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void thePositionIsTheHandlesShareOfTheFreeTravel() {
		PositionRect rect = at(1f);
		// At position 1 the handle spans 88..200; pressing at 190 and moving 22 up puts it at 66.
		drag(rect, 190, 168);
		assertEquals(66f / 88f, rect.getPosition(), 1e-6f);
	}

	@Test
	public void inAViewTallerThanWideThePressMeetsTheHandleWhereItIsDrawn() {
		PositionRect rect = at(1f, 200, 600); // the track is centred: 200 down, the handle at 288..400
		drag(rect, 390, 368);
		assertEquals(66f / 88f, rect.getPosition(), 1e-6f);
	}

	@Test
	public void aPressOffTheHandleStartsNoDrag() {
		PositionRect rect = at(1f);
		// 40 lies above the handle's start at 88, so nothing moves.
		drag(rect, 40, 60);
		assertEquals(1f, rect.getPosition(), 0f);
	}

	@Test
	public void oneQuickMoveOffTheHandleStillMovesIt() {
		PositionRect rect = at(1f);
		drag(rect, 100, 40);
		// Pressing at 100, on the handle, and moving 60 up takes it from 88 to 28, even though 40
		// lies off the handle.
		assertEquals(28f / 88f, rect.getPosition(), 1e-6f);
	}

	@Test
	public void aDragStopsAtTheEndOfTheTrack() {
		PositionRect rect = at(0.125f);
		drag(rect, 100, 0); // one quick move, off the handle and past the track's end
		// Position 0.125 puts the handle at 11; a move of 100 up would give −89, which is held at
		// 0.
		assertEquals(0f, rect.getPosition(), 0f);
	}
}
