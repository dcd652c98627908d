/*
 * Tests MainMath's static helpers under Robolectric, which supplies a working Bitmap. One test
 * checks rescaling and checks difference, max and min with the arguments in both orders. The other
 * recolours a two-pixel bitmap and checks that the colour channels change while each pixel's alpha
 * stays.
 */
package com.obvatra.MainClass;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMathTest {

	@Test
	public void rescaleDifferenceMinAndMax() {
		// The expected 1.5 is 1800 / 1200 times 1, and the small tolerance absorbs float rounding.
		assertEquals(1.5f, MainMath.getNewDiap(1200f, 1800f, 1f), 1e-6f);
		// Both orders give 3 and equal inputs give 0, so the result does not depend on which
		// argument is larger.
		assertEquals(3f, MainMath.getDifference(2f, 5f), 0f);
		assertEquals(3f, MainMath.getDifference(5f, 2f), 0f);
		assertEquals(0f, MainMath.getDifference(4f, 4f), 0f);
		assertEquals(5f, MainMath.getMaxValue(2f, 5f), 0f);
		assertEquals(5f, MainMath.getMaxValue(5f, 2f), 0f);
		assertEquals(2f, MainMath.getMinValue(2f, 5f), 0f);
		assertEquals(2f, MainMath.getMinValue(5f, 2f), 0f);
	}

	@Test
	public void colourBitmapTakesTheColourAndKeepsEachPixelsAlpha() {
		// ARGB_8888 stores a separate alpha for each pixel, which the half-transparent second
		// pixel needs.
		Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		bitmap.setPixel(0, 0, Color.argb(255, 10, 20, 30));
		bitmap.setPixel(1, 0, Color.argb(128, 200, 100, 50));
		MainMath.setColorBmp(bitmap, Color.rgb(255, 0, 0));
		// The first pixel was fully opaque, so it comes out as exactly opaque red.
		assertEquals(Color.argb(255, 255, 0, 0), bitmap.getPixel(0, 0));
		// Alpha 128 survives while red becomes 255 and green becomes 0, so only the colour
		// channels take the new colour.
		assertEquals(128, Color.alpha(bitmap.getPixel(1, 0)));
		assertEquals(255, Color.red(bitmap.getPixel(1, 0)));
		assertEquals(0, Color.green(bitmap.getPixel(1, 0)));
	}
}
