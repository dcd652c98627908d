/*
 * Ten ray sprites share one static pool, and each slides back and forth along a fixed slanted path
 * while it fades in and out. Iterate restarts a finished ray through newIterat with a random start
 * point, direction and lifetime, then moves cur, lowers life and derives alpha, position and angle
 * from them. DravSprite draws the shared RaysBitmap.RAYS image with those values and skips rays
 * that are not live.
 */
package com.obvatra.EffectsDecor.Rays;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.Dynamic;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.WorkBitmap;

import java.util.Random;

public class Rays
{
	//
	// Общее
	//
	public static final int coutrays = 10;
	/**
	 * Slots start null, so ResetRays.ResetClass must fill them before GeneralRays iterates or
	 * draws.
	 */
	public static Rays[] rays = new Rays[Rays.coutrays];
	
	//
	// Движок
	//
	boolean state = false;
	float life = 2f;
	float lifeMax = 100f;
	float cur = 0f;
	float speed = 0.4f;
	float lifeStep = 0.4f;
	
	//
	// Рисовалка
	//
	int Alpha = 0;
	float Angle = 0f;
	float X = 0;
	float Y = 0;
	int Rot = 28;
	Matrix Mx = new Matrix();
	Paint Pn = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	Rays(){}
	
	public void newIterat()
	{
		Random Ran = new Random();
		speed = 0.2f;
		lifeStep = 0.2f;

        float Num = Ran.nextInt(60);
		X = Num + 130;
		Y = MainMath.getNewDiap(60f, Num, 14f)  + 238;
		cur = Num;
		if ( !Ran.nextBoolean() ) speed = speed * -1;
		life = Ran.nextInt(18);
		// life always ends in 8..17, and lifeMax = life marks the full-life point of the fade.
		if ( life < 8 ) life = 8;
		lifeMax = life;
		Angle = MainMath.getNewDiap(60f,Num, 18f) + 17.1f;
		Alpha = 0;
		state = true;
	}
	
    public void Iterate()
    {
    	
    	if ( state == false ) newIterat();
    	
        // Reversing speed at either bound keeps cur roughly within 0..50; the random sign picked
        // in newIterat holds only until cur first reaches a bound.
        if(cur >= 50) {
        	speed = -0.2f;
        }
    	if(cur <= 0) {
    		speed = 0.2f;
    	}
    	
    	cur = cur + speed;
        
        life = life - lifeStep;
        
        // Life drops by 0.2 per tick, so a ray with life 8 lasts about 40 ticks.
        if( life <= 0 ) {state = false; return;}
        
        int alp = (int) MainMath.getNewDiap(lifeMax, life, 511f);
        // Values above 255 fold back as 510 - alp, so 300 becomes 210.
        if( alp > 255 ) alp = 255 - (alp - 255);
        Alpha = alp;
        
        X = 130f + cur;
        Y = MainMath.getNewDiap(60f, cur, 14f) + 238;
        Angle = MainMath.getNewDiap(60f, cur, 18f) + 17.1f;
    }
    
    public void DravSprite(Canvas can)
    {
    	if(!state) return;
    	try
    	{
    		Pn.reset();
        	Pn.setAlpha(Alpha);
        	Mx.reset();
        	Mx.postTranslate(Dynamic.getRealKord(X), Dynamic.getRealKord(Y));
        	Mx.preScale(WorkBitmap.SCAL_BACKGR, WorkBitmap.SCAL_BACKGR);
        	
        	// Because the pre-operations run first, points are rotated about the bitmap's top-left
        	// corner, then scaled, then translated.
        	Mx.preRotate(Angle * -1f, 0, 0);
        	can.drawBitmap(RaysBitmap.RAYS, Mx, Pn); 
    	}
    	catch(Exception e)
		{
			Log.d("logo","Error: Rays.DravSprite ");
		}
    }
}
