/*
 * Loads and holds a single background bitmap in static fields. setBagroundBitmap decodes
 * Background/background.jpg from the assets and stretches it to a square whose side is scrmax,
 * capped at SCREEN_MAX. It records in SCAL_BACKGR how much that square must be enlarged to cover
 * scrmax. delBagroundBitmap recycles it.
 */
package com.obvatra.MainClass;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;

import java.io.InputStream;

public class WorkBitmap {
	
	public static final float SCREEN_MAX = 1200.0f;
	
	public static Bitmap BACKGR = null;
	
	public static float SCAL_BACKGR = 1.0f;	
			
	public static void setBagroundBitmap(int scrmax) {
		boolean St = false;
		// Retry until the background has been loaded
		do {	
		try {
			// The old bitmap is freed at the start of each attempt, so a failed attempt leaves
			// BACKGR null.
			delBagroundBitmap();
			InputStream ims;
			Context con = DataCore.getContext();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			AssetManager assetManager = con.getAssets();
		    ims = assetManager.open("Background/background.jpg");
		    int N = scrmax;
			// For scrmax 1800, SCAL_BACKGR becomes 1.5 and N becomes 1200; for scrmax 1000,
			// SCAL_BACKGR is 1.0 and N stays 1000.
			if (N > SCREEN_MAX) {
				SCAL_BACKGR = MainMath.getNewDiap(SCREEN_MAX, N, 1);
				N = (int)SCREEN_MAX;
			} else {
				SCAL_BACKGR = 1.0f;
			}
			BACKGR = BitmapFactory.decodeStream(ims, null, options);
			ims.close();
			// The image is scaled to N by N without filtering, whatever its own aspect ratio.
			BACKGR = Bitmap.createScaledBitmap(BACKGR, N, N, false);
			St = true;
		} catch (Exception e) {
			Log.d("logo", "Error: setBagroundBitmap ");
		} 
		} while(!St);
	}
	
		public static void delBagroundBitmap() {	
		try {
			// Setting BACKGR to null after recycling makes repeated calls do nothing.
			if (BACKGR != null) {
				BACKGR.recycle();
				BACKGR = null;	
			}
		} catch (Exception e) {
	
		} 
	}
}
