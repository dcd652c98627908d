/*
 * Loads and frees the shared smoke bitmap and sets SIZE_VISIBLE, the margin that Smoke.Iterate
 * allows past the edges. setSpriteBitmap recycles the old bitmap and returns with SMOKE null when
 * smoke is off. Otherwise it decodes Smoke/smoke.png into a square sized for the screen and stores
 * its side in BITMWIDHEI for the rotation centre used at draw time, retrying the whole pass after
 * any exception until it succeeds.
 */
package com.obvatra.EffectsDecor.Smoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import java.io.InputStream;

public class SmokeBitmap
{
	//
	// Дым
	//
	public static Bitmap SMOKE = null;
	public static float SIZE_VISIBLE = 848f;
	public static float BITMWIDHEI = 0f;
	public final static float WIDHEI_SMOKE = 300f;
	
    public static void setSpriteBitmap(int scrmax)
    {
    	// Resetting to 848 before scaling stops repeated calls from compounding the factor; with
    	// SCAL_BACKGR at 1.5 the value becomes 1272.
    	SIZE_VISIBLE = 848f;
    	SIZE_VISIBLE = SIZE_VISIBLE * WorkBitmap.SCAL_BACKGR;
    	
    	boolean St = false;
    	do
    	{
    		try
    		{
    			delSpriteBitmap();
    			if ( !PreferenceSetting.STATE_SMOKE ) return;
    			
    			Context con = DataCore.getContext();
    			boolean flagscal = false;
    			if ( WorkBitmap.SCAL_BACKGR > 1f ) flagscal = true;
    			
    			BitmapFactory.Options options = new BitmapFactory.Options();
 	            options.inScaled = false;                       // Лучшее качество графики
 	            options.inPreferredConfig = Bitmap.Config.ARGB_8888;   // Цветовая схема
    			
    			//
    			// Создание Smoke
    			//
    			float W = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX, scrmax, WIDHEI_SMOKE);
    			// Above a background scale of 1, the base 300-pixel side is kept, because
    			// Smoke.DravSprite applies the scale when drawing.
    			if ( flagscal == true ) W = WIDHEI_SMOKE;
    			
    			
    			InputStream ims = con.getAssets().open("Smoke/smoke.png");
    			SMOKE = BitmapFactory.decodeStream(ims, null, options);
    			ims.close();
    			SMOKE = Bitmap.createScaledBitmap(SMOKE, (int) W, (int) W, true);
    			SmokeBitmap.BITMWIDHEI = SMOKE.getWidth();			
        	    
        	    St = true;
    		}
    		catch(Exception e){Log.d("logo","Error: SmokeBitmap.setSpriteBitmap..");}
    	} while (St == false);
    }
    
    public static void delSpriteBitmap()
    {
    	try
    	{
    		if ( SmokeBitmap.SMOKE != null ) {SmokeBitmap.SMOKE.recycle(); SmokeBitmap.SMOKE = null;}
    	}
    	catch(Exception e){Log.d("logo","Error: SmokeBitmap.delSpriteBitmap..");}
    }
}
