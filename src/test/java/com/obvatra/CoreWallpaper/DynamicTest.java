/*
 * Checks Dynamic's conversions on a 1920-pixel longer side, where 1200 virtual units span that
 * side, so one unit is 1.6 pixels; the setup's shifts of 100 and 420 act as the background's
 * translations.
 */
package com.obvatra.CoreWallpaper;

import static org.junit.Assert.assertEquals;

import com.obvatra.MainClass.PreferenceSetting;

import org.junit.Before;
import org.junit.Test;

/** Virtual units to pixels, and a touch where a point shows back to its virtual units. */
public class DynamicTest {

	@Before
	public void screen1080x1920() {
		DataCore.setScreenMax(1920f);
		DataCore.setTranslatX(100f);
		DataCore.setTranslatY(420f);
		DataCore.setTranslatN(420f);
		PreferenceSetting.STATUS_SLIDE = true;
		PreferenceSetting.POSITION_SCREN = 1f;
	}

	@Test
	public void twelveHundredUnitsSpanTheLongerSide() {
		assertEquals(960f, Dynamic.getRealKord(600f), 1e-4f);
		assertEquals(0f, Dynamic.getRealKord(0f), 0f);
	}

	@Test
	public void portraitTouchTakesTheHorizontalShiftThatTheBackgroundDraws() {
		DataCore.setFormat(1);
		// In portrait with slide on, a touch at 860 plus the 100 shift is 960 pixels, or 600
		// units; with slide off the 420 centring shift is added instead.
		assertEquals(600f, Dynamic.getVirtualTouchX(960f - 100f), 1e-3f);
		assertEquals(600f, Dynamic.getVirtualTouchY(960f), 1e-3f);
		PreferenceSetting.STATUS_SLIDE = false;
		assertEquals(600f, Dynamic.getVirtualTouchX(960f - 420f), 1e-3f);
	}

	@Test
	public void landscapeTouchTakesTheVerticalShiftThatTheBackgroundDraws() {
		DataCore.setFormat(2);
		assertEquals(600f, Dynamic.getVirtualTouchX(960f), 1e-3f);
		// In landscape, y gets position × 840 added: 840 at 1 and 210 at 0.25.
		assertEquals(600f, Dynamic.getVirtualTouchY(960f - 840f), 1e-3f);
		PreferenceSetting.POSITION_SCREN = 0.25f;
		assertEquals(600f, Dynamic.getVirtualTouchY(960f - 210f), 1e-3f);
	}
}
