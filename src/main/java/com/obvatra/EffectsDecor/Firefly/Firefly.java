/*
 * Moves and draws fireflies on a 1200-unit virtual field, each with an optional trail of fading
 * wake particles. Instances live in the static firefly array. Per frame, Iterate advances a
 * firefly and DravSprite draws it, mapping virtual coordinates to the screen through Dynamic.
 * NewIterat respawns a firefly on a random edge heading inward, and next nudges its velocity until
 * a component reaches its limit. setTouch flags fireflies under a touch so they move faster until
 * they respawn.
 */
package com.obvatra.EffectsDecor.Firefly;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.Dynamic;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;

import java.util.Random;

public  class Firefly {

	/**
	 * The touch is mapped into virtual coordinates and tested against each sprite's box, measured
	 * from KordX/KordY and scaled by Scal; strict comparisons exclude the box edges.
	 */
	public static void setTouch(float X,float Y)
	{
		X = Dynamic.getVirtualTouchX(X);
		Y = Dynamic.getVirtualTouchY(Y);
		for(int I=0;I!=PreferenceSetting.COUNT_FIREFLY;I++) //Цикл перебора всех частиц огня
			if (firefly[I]!=null) //Проверка того , если ли такая части огня
				{
				float curx = firefly[I].KordX ;
				float cury = firefly[I].KordY ;
				float sp_wei = FireflyBitmap.WIDTH_FIRE*firefly[I].Scal;
				float sp_hei = FireflyBitmap.HEIGHT_FIRE*firefly[I].Scal;
			    if((X > curx) && (X < (curx + sp_wei)))
			        if((Y > cury) && (Y < (cury + sp_hei)))
			        		firefly[I].touch = true;
				}
	}

	
	
	private void placeAnywhere()
	{
		KordY = new Random().nextInt(1200) ;
		KordX = new Random().nextInt(1200) ;
		placed = true;
	}
	
	public void NewIterat()
	{
		touch = false;
		Random Ran = new Random();

		Scal =  FireflyBitmap.SCAL_FIREFLY;
		
		// SPEED_FIREFLY is rescaled and shifted by 50; that value sets both the velocity limit and
		// the size of each random nudge.
		float spset = MainMath.getNewDiap(100, PreferenceSetting.SPEED_FIREFLY, 50);
		spset+=50;
		incmax = MainMath.getNewDiap(100, spset, 16);
		incmin = incmax*(-1);
		semimax = MainMath.getNewDiap(100, spset, 0.9666667f);
		
		incx = incmax;
		incy = incmax;
		// Picks the entry edge: 0 top (moving down), 1 right (moving left), 2 bottom (moving up),
		// 3 left (moving right); the other axis gets a random sign.
		int N = Ran.nextInt(4);
		
		
		int R = Ran.nextInt(1200);
		int W = (int) FireflyBitmap.SIZE_VISIBLE;
		boolean b = false;
		
		switch (N)
		{
		case 0: KordY = 1-W;
		KordX = R;
		b = Ran.nextBoolean();
		if(!b) incx = incmin;
		incy = incmax;
		break;
		case 1: KordY = R;
		KordX = 1199;
		b = Ran.nextBoolean();
		if(!b) incy = incmin;
		incx = incmin;
		break;
		case 2: KordY = 1199;
		KordX = R;
		b = Ran.nextBoolean();
		if(!b) incx = incmin;
		incy = incmin;
		break;
		case 3: KordY = R;
		KordX = 1-W;
		b = Ran.nextBoolean();
		if(!b) incy = incmin;
		incx = incmax;
		break;
		default: KordY = new Random().nextInt(1200) ;
		KordX = new Random().nextInt(1200) ;
		break;
		}
		// Only the first spawn replaces the edge position with a random spot inside the field;
		// later respawns keep the edge entry.
		if(!placed)placeAnywhere();
		State = true;
		End = false;

	}
	private void newnext()
	{
		Random ran = new Random();
		// The nudge is split so that |semix| + |semiy| equals semimax, with a random sign on each
		// part.
		semix =  MainMath.getNewDiap(100, ran.nextInt(101), semimax);
		semiy =  semimax-semix;
		boolean st = ran.nextBoolean();
		if(!st)semix*=(-1);
		st = ran.nextBoolean();
		if(!st)semiy*=(-1);
		statex = true;
	}
	private void next()
	{
		// A new nudge is drawn only after a component hits a limit, so the firefly keeps curving
		// one way before turning.
		if(!statex)newnext();
		incx+=semix;
		incy+=semiy;
				// The else-if chain clamps only the first limit exceeded per call; another
				// out-of-range component is clamped on a later call.
				if(incy<incmin){
					incy = incmin;
					statex = false;
				}else if(incy>incmax){
					incy = incmax;
					statex = false;
				}else if(incx<incmin){
					incx = incmin;
					statex = false;
				}else if(incx>incmax){
					incx = incmax;
					statex = false;
				}
	}
	public void Iterate()
	{
		// State false means the slot is unused or finished, so it is respawned first.
		if(!State)NewIterat();
		
		if(End)
		{
			// After leaving the field the firefly lingers until every active wake particle has
			// faded; only then does State go false, so the next call respawns it.
			if(!PreferenceSetting.STATE_WAKE)State = false;
			else
			{
				boolean lend = true;
				for(int I=0;I!=coutwake;I++)
				{
					if(wake[I]!=null&&wake[I].getstate()){
						lend = false;
						wake[I].iterat();
					}
				}
				if(lend)
					State = false;
			}
		}
		else
		{
			if(touch)
			{
				float lx = incx;
				float ly = incy;
				// A touched firefly gets each velocity component pushed 10 further from zero in
				// its own direction; touch stays set until NewIterat clears it.
				if(incx>=0)lx+=10;
				else lx-=10;
				if(incy>=0)ly+=10;
				else ly-=10;
				KordY+=ly;
				KordX+=lx;
			}
			else{
			KordY+=incy;
			KordX+=incx;
			}
			
			next();
		  int wi = (int) FireflyBitmap.SIZE_VISIBLE;
		  // Leaving past 1200 on either axis, or more than SIZE_VISIBLE below 0, ends the flight.
		  if(KordY>1200)End = true;
		  if(KordY < 0-wi)End = true;
		  if(KordX>1200)End = true;
		  if(KordX<(0-wi))End = true;
		  
		  
		  if(PreferenceSetting.STATE_WAKE)
		  {
			  // Each frame, at most one idle wake slot gets a new particle, centred on the sprite
			  // with a random horizontal spread of either sign.
			  for(int I=0;I!=coutwake;I++)
			  {
				  if(wake[I]!=null&&wake[I].getstate())continue;
				  else
				  {
					  float inxy = (FireflyBitmap.RECT_FIRE_SCAL*Scal)/2;
					  float wkxy = (FireflyBitmap.RECT_WAKE_SCAL*Scal)/2;
					  Random r = new Random();
					  float spread = MainMath.getNewDiap(100, r.nextInt(101), inxy/4);
					  boolean b = r.nextBoolean();
					  if(!b)spread*=(-1);
					  wake[I] = new wake(KordX+inxy-wkxy+spread,KordY+inxy-wkxy);
					  wake[I].setstate();
					  break;
				  }
			  }
			  // Every slot is then advanced, including the one just started; iterat does nothing
			  // for inactive slots.
			  for(int I=0;I!=coutwake;I++)
			  {
				  if(wake[I]!=null){
					  wake[I].iterat();
				  }
				  
			  }
		  }
		  // The frame changes every third call and ping-pongs between 0 and 9; e.g. on reaching 9
		  // it steps back to 8 and starts counting down.
		  if(skip>=2)
		  {
			  skip = 0;
				if(selec==1)
				{
					if(Anim>=9){
						Anim--;
						selec = 0;
					}
					else Anim++;
				}
				else
				{
					if(Anim<=0){
						Anim++;
						selec = 1;
					}
					else Anim--;
				}
		  }
		  else skip++;
		}
	}	
	
	public void DravSprite(Canvas can)
	{
		if(State)
			try{
				if(End)
				{
					if(PreferenceSetting.STATE_WAKE)
					{
						// A firefly made with STATE_WAKE off gets its wake slots only as Iterate fills them.
						for(int I=0;I!=coutwake;I++)
						{
							if(wake[I]!=null)wake[I].draw(can);
						}
					}					
				}
				else
				{
					// Reset each draw; translating then pre-scaling scales the bitmap about its
					// top-left corner at the screen position.
					Mx.reset();
					float Kx = Dynamic.getRealKord(KordX);
					float Ky = Dynamic.getRealKord(KordY);
					Mx.postTranslate(Kx, Ky);
					Mx.preScale(Scal, Scal);
					can.drawBitmap(FireflyBitmap.FIRE[Anim], Mx, Pn);
					if(PreferenceSetting.STATE_WAKE)
					{
						for(int I=0;I!=coutwake;I++)
						{
							if(wake[I]!=null)wake[I].draw(can);
						}
					}
				}
			}
			catch(Exception e){
				Log.d("logo","Error: Firefly.DravSprite ");
			}
	}	
	
	Matrix Mx = new Matrix();
	Paint Pn = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Sized once when the class loads; loops over it skip null slots.
	 */
	public static Firefly[] firefly = new Firefly[PreferenceSetting.COUNT_FIREFLY];
	static final int coutwake = 30;
	
	boolean placed = false;
	boolean State = false;
	
	float incx = 0;
	float incy = 0;
	
	float incmax = 6;
	float incmin = -6;
	
	float semix = 0.2f;
	float semiy = 0.2f;
	
	float semimax = 0.4f;
	boolean statex = false;
	
	
	int selec = 1;
	int skip = 0;
	
	boolean End = false;
	boolean touch = false;
	
	float KordX = 0;
	float KordY = 0;
	int Anim = 0;
	
	float Scal = 1;
	
	
	wake[] wake = new wake[coutwake];
	
	
	Firefly()
	{
		if(PreferenceSetting.STATE_WAKE){
			for(int I=0;I!=coutwake;I++)wake[I] = new wake(0,0);
		}	
	}
	
	
	
	/**
	 * A wake particle drifts one unit per step on each axis with random signs and fades in then
	 * out over motmax/speed = 20 steps.
	 */
	class wake
	{
		boolean state = false;
		float speedx = 0.4f;
		float speedy = 0.4f;
		float motmax = 40;
		float motcur = 0;
		float speed = 2;
		float X = 0;
		float Y = 0;
		int alpha = 0;
		Matrix mx;
		Paint pn;
		wake(float x, float y)
		{
			X = x;
			Y = y;
			mx = new Matrix();
			pn = new Paint();
			
			Random ran = new Random();
			speedx = 1;
			speedy = 1;
			boolean b = ran.nextBoolean();
			if(!b)speedx*=(-1);
			b = ran.nextBoolean();
			if(!b)speedy*=(-1);
		}
		public void setstate()
		{
			state = true;
			
		}
		public boolean getstate()
		{
			return state;
		}
		public void iterat()
		{
			if(state)
			{
				motcur+=speed;
				if(motcur>=motmax)
				{
					state = false;
				}
				else
				{
					int alp = (int) MainMath.getNewDiap(motmax, motcur, 511);
					// Values past 255 are mirrored back down, so the particle fades in over the
					// first half and out over the second.
					if(alp>255)alp=255-(alp-255);
					alpha = alp;
					X+=speedx;
					Y+=speedy;
				}
			}
		}
		public void draw(Canvas can)
		{
			if(state)
			{
				try
				{
					pn.setAlpha(alpha);
					mx.reset();
					float Kx = Dynamic.getRealKord(X);
					float Ky = Dynamic.getRealKord(Y);
					mx.postTranslate(Kx, Ky);
					// Uses the owning firefly's Scal, so the wake scales with its sprite.
					mx.preScale(Scal, Scal);
					can.drawBitmap(FireflyBitmap.WAKE,mx,pn);
				}
				catch(Exception e){
					Log.d("logo","Error: wake ");
				}
			}
		}
	}
	
}
