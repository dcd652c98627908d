/*
 * One sparkle at a time appears at one of seven fixed points, turns and fades in and out, then
 * waits a random number of ticks before the next one. Iterate advances a live sparkle, or lets
 * newIterat count down the wait and start a new sparkle. DravSprite draws ShineBitmap.SHINE
 * rotated about its centre at the chosen point.
 */
package com.obvatra.EffectsDecor.Shine;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.Dynamic;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.WorkBitmap;

import java.util.Random;

public class Shine
{
	//
	// Общее
	//
	public static Shine shine = new Shine();
	
	/**
	 * ran indexes both tables, so they must keep the same length of seven to match nextInt(7).
	 */
	static final int[] X = {943,925,761,665,725,759,795};
	static final int[] Y = {943,849,1031,929,933,933,933};
	
	//
	// Движок
	//
	boolean state = false;
	
	float step = 2f;
	float max = 100f;
	float cur = 0f;
	int ran = 0;
	int stap = 0;
	int stapmax = 100;
	
	//
	// Рисовалка
	//
	int Alpha = 0;
	int Angle = 0;
	Matrix Mx = new Matrix();
	Paint Pn = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	Shine(){}
	
	public boolean newIterat()
	{
		// The first wait is 100 idle ticks; later waits are 0..99 ticks, because stapmax is
		// redrawn at each start.
		if (stap < stapmax)
		{
			stap = stap + 1;
			
			return false;
		}
		else
		{
			Random Ran = new Random();
			stapmax = Ran.nextInt(100);
			stap = 0;
			ran = Ran.nextInt(7);
			cur = 0f;
			Alpha = 0;	
			Angle = 0;		
			step = 2f;
			state = true;
			
			return true;
		}
	}
	
    public void Iterate()
    {   	
    	if(state == true || newIterat() == true) 
    	{    	
    		// A step of 2 against a max of 100 gives a sparkle 49 drawn ticks; the advance that
    		// brings cur to 100 ends it.
    		cur = cur + step;
            
            if( cur >= max ) {state = false; return;}
            
            int alp = (int) MainMath.getNewDiap(max, cur, 511f);
            if( alp > 255 ) alp = 255 - (alp - 255);
            Alpha = alp;
            Angle = (int) MainMath.getNewDiap(max, cur, 320f);
        }
    }
    
    public void DravSprite(Canvas can)
    {
    	if(!state) return;
    	try
    	{
        	Pn.setAlpha(Alpha);
        	Mx.reset();
        	Mx.postTranslate(Dynamic.getRealKord(Shine.X[ran]), Dynamic.getRealKord(Shine.Y[ran]));
        	Mx.preScale(WorkBitmap.SCAL_BACKGR, WorkBitmap.SCAL_BACKGR);
        	Mx.preRotate(Angle, ShineBitmap.BITMWIDHEI/2, ShineBitmap.BITMWIDHEI/2);
        	can.drawBitmap(ShineBitmap.SHINE, Mx, Pn); 
    	}
    	catch(Exception e)
		{
			Log.d("logo","Error: Shine.DravSprite ");
		}    	
    }
}
