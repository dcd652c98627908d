/*
 * Drives SlideWallpaper directly on a 1920 by 1080 portrait screen, whose slide range of 1920 −
 * 1080 = 840 pixels gives MinPar = 1 / 840; setSkrol in the setup fixes the translation for
 * xOffset 0 before each test.
 */
package com.obvatra.CoreWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvatra.MainClass.PreferenceSetting;

import org.junit.Before;
import org.junit.Test;

public class SlideWallpaperTest {

	final SlideWallpaper slide = new SlideWallpaper();

	@Before
	public void portrait1080x1920AtTheLeft() {
		DataCore.setScreenMax(1920f);
		DataCore.setScreenMin(1080f);
		DataCore.setXoffset(0f);
		PreferenceSetting.SPEED_SLIDE = 1;
		slide.setSkrol();
	}

	@Test
	public void theStepGrowsWithTheDistanceLeftUpToTheSpeedSetting() {
		float near = slide.StageSmoothness(0.0005f);
		float mid = slide.StageSmoothness(0.05f);
		float far = slide.StageSmoothness(0.5f);
		// The step is the longer side divided by a divisor that shrinks with the distance left:
		// 1800 near the target and 200 far from it at speed 1, and 106 far from it at speed 2.
		assertEquals(1920f / 1800, near, 1e-6f);
		assertTrue(near < mid && mid < far);
		assertEquals(1920f / 200, far, 1e-6f);
		PreferenceSetting.SPEED_SLIDE = 2;
		assertEquals(1920f / 106, slide.StageSmoothness(0.5f), 1e-6f);
	}

	@Test
	public void smoothSlideEndsExactlyOnTheTarget() {
		DataCore.setXoffset(0.37f);
		float last = DataCore.getTranslatX();
		// The 1000-step bound stops the loop if endwork never turns true; no step may lower the
		// translation.
		for (int i = 0; i < 1000 && !slide.endwork; i++) {
			slide.setSmoothSlide();
			assertTrue(DataCore.getTranslatX() >= last);
			last = DataCore.getTranslatX();
		}
		assertTrue(slide.endwork);
		// The target 0.37 / MinPar = 0.37 × 840 must be met exactly, with no tolerance.
		assertEquals(0.37f / SlideWallpaper.MinPar, DataCore.getTranslatX(), 0f);
	}

	@Test
	public void skrolAndModeViewScaleHalfTheDifferenceOfTheSides() {
		DataCore.setXoffset(0.25f);
		slide.setSkrol();
		assertEquals(1f / 840, SlideWallpaper.MinPar, 1e-9f);
		assertEquals(210f, DataCore.getTranslatX(), 1e-3f);
		assertEquals(420f, DataCore.getTranslatY(), 1e-3f);
		assertEquals(420f, DataCore.getTranslatN(), 1e-3f);

		DataCore.setScreenMax(1000f);
		DataCore.setScreenMin(600f);
		SlideWallpaper.ModeView();
		// ModeView sets all three translations to half the difference of the sides, (1000 − 600) /
		// 2 = 200.
		assertEquals(200f, DataCore.getTranslatX(), 1e-3f);
		assertEquals(200f, DataCore.getTranslatY(), 1e-3f);
		assertEquals(200f, DataCore.getTranslatN(), 1e-3f);
		// no screen yet: nothing to centre
		DataCore.setScreenMax(0f);
		DataCore.setScreenMin(0f);
		SlideWallpaper.ModeView();
		assertEquals(200f, DataCore.getTranslatX(), 1e-3f);
	}
}
