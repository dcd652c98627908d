/*
 * Ten smoke puffs start at y 1200 and a random x, drift with a velocity nudged by small random
 * accelerations, spin, and begin fading once y reaches 800 or less. Iterate respawns an idle puff
 * through NewIterat, then fades, turns and moves it, and lets next steer it. DravSprite draws
 * SmokeBitmap.SMOKE with each puff's doubled scale, angle and alpha.
 */
package com.obvatra.EffectsDecor.Smoke;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.Dynamic;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.WorkBitmap;

import java.util.Random;

public class Smoke
{
	//
	// Общее
	//
	public static final int intensity = 10;
	public static Smoke smoke[] = new Smoke[Smoke.intensity];
	
	boolean State = false;
	
	//
	// Скорость изменения положения
	//
	float incx = 0f;
	float incy = 0f;
	
	//
	// Диапазон
	//
	float incmax = 6f;
	float incmin = -6f;
	
	//
	// Микроускорение
	//
	float semix = 0.2f;
	float semiy = 0.2f;
	float semimax = 0.4f;
	boolean statex = false;
	
	//
	// Вращение
	//
	float spangl = 0.1f;
	
	//
	// окончание спрайта
	//
	boolean end = false;
	
	//
	// Положение
	//
	float KordX = 0f;
	float KordY = 0f;
	
	//
	// Прочее
	//
	float Scale = 1f;
	float Angle = 0f;
	int Alpha = 255;
	
	//
	// Рисовалка
	//
	Matrix Mx = new Matrix();
	Paint Pn = new Paint();
	
	Smoke(){}
	
	//
	// Ивенты
	//
	public void NewIterat()
	{
   		Random Ran = new Random();
   		
   		//
   		// Особенности
   		//
   		end = false;
   		// Starting alpha is 205..254, so with the one-per-tick fade in Iterate a puff fades out
   		// within 254 ticks of reaching y 800.
   		Alpha = Ran.nextInt(50);
   		Alpha += 205;
   		Angle = 0f;
   		spangl = MainMath.getNewDiap(100f, Ran.nextInt(100), 0.2f);
   		spangl += 0.2f;
   		// On a false coin flip the puff spins the other way, starting from 360 so that the angle
   		// counts down.
   		if ( Ran.nextBoolean() == false )
   			{Angle = 360f; spangl = spangl * -1f;}
   		
   		//
   		// Размер спрайта
   		//
   		float scset = MainMath.getNewDiap(100f, Ran.nextInt(100), 30f) + 70f;
   		float scex = MainMath.getNewDiap(100f, scset, 1f);
   		Scale = WorkBitmap.SCAL_BACKGR*scex;
   		
   		// spset is built from the constant 1, so every puff shares the same incmax, incmin and
   		// semimax.
   		float spset = MainMath.getNewDiap(100f, 1f, 50f) + 4f;
   		incmax = MainMath.getNewDiap(100f, spset, 20f);
   		incmin = incmax * -1f;
   		semimax = MainMath.getNewDiap(100f, spset, 0.8f/3f);
   		
   		//
   		// Получение скорости и направления
   		//
   		
   		incx = incmax;
   		
   		if ( Ran.nextBoolean() == false ) incx = incmin;
   		
   		incy = incmin;
   		
   		KordY = 1200f;
   		
   		KordX = Ran.nextInt(1200);
   		
   		State = true;
	}
	
	//
	// Эффекты
	//
	
	private void newnext()
	{
		Random ran = new Random();
		// semix takes a random share of semimax and semiy takes the rest, so before their signs
		// are set the two add up to semimax; x gets a random sign, while y is always negated.
		semix = MainMath.getNewDiap(100f, ran.nextInt(101), semimax);
		semiy = semimax - semix;
		if ( ran.nextBoolean() == false ) semix = semix * -1f;
		semiy = semiy * -1f;
		statex = true;
	}
	
	private void next()
	{
		if ( statex == false ) newnext();
		incx = incx + semix;
		incy = incy + semiy;
		
		// Only the first out-of-range component is clamped in each call, and clearing statex makes
		// the next call to next draw a new acceleration.
		if ( incy < incmin ) {incy = incmin; statex = false;}
		else if ( incy > incmax ) {incy = incmax; statex = false;}
		else if ( incx < incmin ) {incx = incmin; statex = false;}
		else if ( incx > incmax ) {incx = incmax; statex = false;}
	}
	
	//
	// Движок
	//
	public void Iterate()
	{
		if ( State == false ) NewIterat();
		if ( end )
		{
			Alpha--;
			if ( Alpha <= 0 ) {State = false; return;}
		}
		
		Angle = Angle + spangl;
		if ( Angle >= 360f ) Angle = 0f;
		if ( Angle <= -360f ) Angle = 0f;
		
		KordY = KordY + incy;
		KordX = KordX + incx;
		
		next();
		
		int wi = (int) SmokeBitmap.SIZE_VISIBLE;
		
		if ( KordY <= 800 ) end = true;
		
		// A puff that goes more than SIZE_VISIBLE past the top, right or left edge becomes idle,
		// and it respawns on the next tick.
		if ( KordY < 0 - wi ) State = false;
		if ( KordX > 1200 + wi ) State = false;
		if ( KordX < 0 - wi ) State = false;
	}
	
	//
	// Рисовалка
	//
	public void DravSprite(Canvas can)
	{
    	if( !State ) return;
    	try
    	{
        	Pn.setAlpha(Alpha);
        	Mx.reset();
        	Mx.postTranslate(Dynamic.getRealKord(KordX), Dynamic.getRealKord(KordY));
        	Mx.preScale(Scale*2f, Scale*2f);
        	Mx.preRotate(Angle, SmokeBitmap.BITMWIDHEI/2, SmokeBitmap.BITMWIDHEI/2);
        	can.drawBitmap(SmokeBitmap.SMOKE, Mx, Pn);
    	}
    	catch(Exception e){Log.d("logo","Error: .. ");}
	}
	
}
