/*
 * Checks how ProcessingCore.setScreenOrientation fills DataCore from a first size taken as height
 * and a second as width: format 1 when the height exceeds the width, and 2 otherwise, a square
 * included.
 */
package com.obvatra.CoreWallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProcessingCoreTest {

	static void assertScreen(float height, float width, float max, float min, int format) {
		assertEquals(height, DataCore.getHeight(), 0f);
		assertEquals(width, DataCore.getWidth(), 0f);
		assertEquals(max, DataCore.getScreenMax(), 0f);
		assertEquals(min, DataCore.getScreenMin(), 0f);
		assertEquals(format, DataCore.getFormat());
	}

	@Test
	public void givenSizesWhichSideIsLongerAndASquareIsLandscape() {
		ProcessingCore.setScreenOrientation(800, 480);
		assertScreen(800, 480, 800, 480, 1);
		ProcessingCore.setScreenOrientation(480, 800);
		assertScreen(480, 800, 800, 480, 2);
		ProcessingCore.setScreenOrientation(500, 500);
		assertScreen(500, 500, 500, 500, 2);
	}

	@Test
	public void withoutSizesTheDisplayOrElse480x800() {
		DataCore.setContext(RuntimeEnvironment.getApplication());
		// Sizes of 0 fall back to the display, 1080 by 1920 pixels at these qualifiers.
		ProcessingCore.setScreenOrientation(0, 0);
		assertScreen(1920, 1080, 1920, 1080, 1);
		DataCore.setContext(null);
		// With no context, a single size of -1 is enough for the fallback of 800 by 480.
		ProcessingCore.setScreenOrientation(-1, 100);
		assertScreen(800, 480, 800, 480, 1);
	}
}
