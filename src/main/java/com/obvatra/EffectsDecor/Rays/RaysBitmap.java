/*
 * Loads and frees the shared ray bitmap. setSpriteBitmap first recycles any previous bitmap and
 * returns with RAYS left null when the flicker or ray preference is off. Otherwise it decodes
 * Ray/ray.png and resizes it, repeating the whole pass after any exception until one pass
 * completes.
 */
package com.obvatra.EffectsDecor.Rays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import java.io.InputStream;

public class RaysBitmap
{
	//
	// Рейс
	//
	public static Bitmap RAYS = null;
	public final static float WID_RAYS = 50f;
	public final static float HEI_RAYS = 800f;
	
    public static void setSpriteBitmap(int scrmax)
	  {
    	boolean St = false;
		do
		  {
			try
			  {
				delSpriteBitmap();
				if ( !PreferenceSetting.STATE_FLICKER ) return;
				if ( !PreferenceSetting.STATE_RAY ) return;
								
				Context con = DataCore.getContext();
				boolean flagscal = false;
				if ( WorkBitmap.SCAL_BACKGR > 1f ) flagscal = true;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inScaled = false;                       // Лучшее качество графики
	            options.inPreferredConfig = Bitmap.Config.ARGB_8888;   // Цветовая схема
				
				/// Ray ///
								
				float W = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX, scrmax, WID_RAYS);
				// Width and height come from scaling WID_RAYS and HEI_RAYS by scrmax against
				// WorkBitmap.SCREEN_MAX through MainMath.getNewDiap.
				float H = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX, scrmax, HEI_RAYS);
				
				// When the background scale exceeds 1, the base size of 50 by 800 is kept instead,
				// because Rays.DravSprite applies SCAL_BACKGR itself at draw time.
				if ( flagscal == true ){
					W = WID_RAYS;
					H = HEI_RAYS;				
				}
				
				InputStream ims = con.getAssets().open("Ray/ray.png");
				RAYS = BitmapFactory.decodeStream(ims, null, options);
				ims.close();
				// The decoded bitmap is replaced by its scaled copy, with the size truncated to
				// whole pixels.
				RAYS = Bitmap.createScaledBitmap(RAYS, (int) W, (int) H, true);
				
			    St = true;
			  }
			catch(Exception e)
			 {
			   Log.d("logo","Error: RaysBitmap.setSpriteBitmap..");
			 }
		  }
        while (St == false);
	  }
			    
    public static void delSpriteBitmap()
	  {
	    try
		  {
		    // Nulling the field after recycle makes a repeated call skip the recycle.
		    if ( RAYS != null ) { RAYS.recycle(); RAYS = null; }
		  }
	    catch(Exception e)
	      {
	    	Log.d("logo","Error: RaysBitmap.delSpriteBitmap..");
	      }
	  }
}
