/*
 * Static float helpers and an in-place bitmap recolouring routine.
 */
package com.obvatra.MainClass;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MainMath {
    
/**
 * Rescales len from a range of size max to one of size dnew; for example max 1200, len 1800 and
 * dnew 1 give 1.5, which is how WorkBitmap gets SCAL_BACKGR.
 */
static  public float getNewDiap(float max, float len, float dnew) { 
   return  (dnew*len)/max;
}

static  public float getDifference(float arg1, float arg2) { 
    if (arg1 == arg2) return 0;  
    if (arg1 > arg2) return (arg1 - arg2);
    return (arg2 - arg1);
}

/**
 * A tie returns arg1; if either value is NaN both tests fail and arg2 is returned, and getMinValue
 * behaves the same way.
 */
static  public float getMaxValue(float arg1, float arg2) { 
  if ((arg1 == arg2) || (arg1 > arg2))	return arg1;
  else return arg2;                        
}

static  public float getMinValue(float arg1, float arg2) { 
	  if ((arg1 == arg2) || (arg1 < arg2)) return arg1;
	  else return arg2; 
}

/**
 * Keeps each pixel's alpha but replaces its RGB with the RGB of color, ignoring the alpha of
 * color; for example pixel 0x80123456 with color 0xFFFF0000 becomes 0x80FF0000. The bitmap is
 * changed in place, so it must be mutable, and the same object is returned.
 */
public static Bitmap setColorBmp(Bitmap bit, int color) {
	
    int PerW = 0;
	int PerH = 0;
	int PerBW = bit.getWidth();
	int PerBH = bit.getHeight();
	int pixel;
	int pixelAlpha;
	int pixelRed;
	int pixelGreen;
	int pixelBlue;
	int newPixel;
	
	while (PerH != PerBH) {
		while (PerW != PerBW) {
			pixel = bit.getPixel(PerW, PerH);
			pixelAlpha = Color.alpha(pixel);
			pixelRed = Color.red(color);
			pixelGreen = Color.green(color);
			pixelBlue = Color.blue(color);
			newPixel = Color.argb(pixelAlpha, pixelRed, pixelGreen, pixelBlue);
			bit.setPixel(PerW, PerH, newPixel);
			PerW = PerW + 1;
		} 
		PerW = 0;
		PerH = PerH + 1;
	}
	return bit;	
}
 

  

}
