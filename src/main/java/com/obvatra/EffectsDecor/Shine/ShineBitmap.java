/*
 * Loads and frees the shared shine bitmap. setSpriteBitmap recycles the old bitmap and stops with
 * SHINE null if the shine preference is off. Otherwise it decodes Shine/shine.png into a square
 * sized for the screen and records its side in BITMWIDHEI, repeating the whole pass after any
 * exception until one pass finishes.
 */
package com.obvatra.EffectsDecor.Shine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import java.io.InputStream;

public class ShineBitmap
{
	//
	// Shine
	//
	public static Bitmap SHINE = null;
	/**
	 * Side length of SHINE in pixels, which Shine.DravSprite uses to find the rotation centre;
	 * delSpriteBitmap leaves it at its last value.
	 */
	public static float BITMWIDHEI = 0f;
	public final static float WIDHEI_SHINE = 50f;
	
    public static void setSpriteBitmap(int scrmax)
    {
    	boolean St = false;
    	do
    	{
    		try
    		{
    			delSpriteBitmap();
    			if ( !PreferenceSetting.STATE_SHINE ) return;
    			
    			Context con = DataCore.getContext();
    			boolean flagscal = false;
    			if ( WorkBitmap.SCAL_BACKGR > 1f ) flagscal = true;
    			
    			BitmapFactory.Options options = new BitmapFactory.Options();
 	            options.inScaled = false;                       // Лучшее качество графики
 	            options.inPreferredConfig = Bitmap.Config.ARGB_8888;   // Цветовая схема
    			
    			//
    			// Создание Shine
    			//
    			float W = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX, scrmax, WIDHEI_SHINE);
    			// Above a background scale of 1, the base 50-pixel side is used, because
    			// Shine.DravSprite applies SCAL_BACKGR when drawing.
    			if ( flagscal == true ) W = WIDHEI_SHINE;
    			
    			InputStream ims = con.getAssets().open("Shine/shine.png");
    			SHINE = BitmapFactory.decodeStream(ims, null, options);
    			ims.close();
        	    SHINE = Bitmap.createScaledBitmap(SHINE, (int) W, (int) W, true);
        	    BITMWIDHEI = SHINE.getWidth();
        	    
        	    St = true;
    		}
    		catch(Exception e){Log.d("logo","Error: Bitmap..");}
    	} while (St == false);
    }
    
    public static void delSpriteBitmap()
    {
    	try
    	{
    		if ( ShineBitmap.SHINE != null ) {ShineBitmap.SHINE.recycle(); ShineBitmap.SHINE = null;}
    	}
    	catch(Exception e){Log.d("logo","Error: Bitmap..");}
    }
}
