/*
 * Draws the background bitmap for each frame onto the canvas in DataCore. In portrait the canvas
 * first shifts left by TranslatX, or by the centred TranslatN when sliding is off. In landscape it
 * shifts up by POSITION_SCREN mapped through getNewDiap against twice TranslatY. The translation
 * stays on the canvas for everything drawn later in that frame.
 */
package com.obvatra.CoreWallpaper;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

public class DravBackground 
{
	Matrix Mx = new Matrix();
	
   DravBackground()
	 {
	}
	
	 public void Start()  
	  {
		 try 
		  {
		     Canvas can = DataCore.getCanvas();
		     float tr_x = 0, tr_y = 0;
		     float xx = 0f, yy = 0f; 
		     
		     //Смешение картинк в зависимоти от ориентации экрана
		     if (DataCore.getFormat() == 1)
		      { 
		        if (PreferenceSetting.STATUS_SLIDE)
		         {  
		           tr_x = -1f *  DataCore.getTranslatX();
		         } else 
		                tr_x = -1f *  DataCore.getTranslatN();
		      } else
		           {
		        	float tr = 2f*DataCore.getTranslatY();
		        	tr_y = -1f *  MainMath.getNewDiap(1f,
					 PreferenceSetting.POSITION_SCREN,tr);	
		           }
		
		     can.translate(tr_x,tr_y);
		     
		     //Рисуем задний фон.  
		     Mx.reset();
		     Mx.postTranslate(xx, yy);
		     // xx and yy stay zero, so the matrix only scales the bitmap by SCAL_BACKGR.
		     Mx.preScale(WorkBitmap.SCAL_BACKGR, WorkBitmap.SCAL_BACKGR);	
		     can.drawBitmap(WorkBitmap.BACKGR, Mx, null);
		  } catch(Exception e){Log.d("logo","Error DravBackground..");}
	  }
}
