package com.obvatra.CoreWallpaper;

import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

/**
 * Converts between the 1200-unit virtual coordinate space and screen pixels.
 */
public class Dynamic 
{
	/**
	 * 
	 * Базовые и под базовые функции 
	 * вычисления виртуальных координат
	 * 
	 */	
	
	public static float getRealKord(float len) //функция индивидуального приедения условных координат к реальным
	 { 
		float re;
		
		if (len !=0)
          {
            // 1200 virtual units span the longer screen side; for example, with ScreenMax 1920,
            // 600 units map to 960 pixels.
            float dnew = DataCore.getScreenMax();
            re = ((dnew*len)/WorkBitmap.SCREEN_MAX);
          } else re = 0;
		
        return re;
               
       }
	
	/**
	 * True when the x coordinate, converted to pixels, lies within the visible width after the
	 * current X shift.
	 */
	public static boolean isInfocusX(float KordX) //находится ли объект в фокусе
	 {
		float Tr = DataCore.getTranslatX();
        float wid = DataCore.getWidth();
           
             if (getRealKord(KordX) < Tr ||
            	 getRealKord(KordX) > ( Tr + wid)) return false;
             	 else return true;
	 }
	
	public static float getVirtualTouchX(float touch) 
	 {  
		//перевод x координат в стандартные
		float result = 0;
		
		// In landscape there is no horizontal slide, so x is converted without adding the shift.
		if(DataCore.getFormat() == 2) 
		 {
	       result = MainMath.getNewDiap(
	       DataCore.getScreenMax(), touch, WorkBitmap.SCREEN_MAX);
		 } else 
	    // The shift that DravBackground draws with: the slide, or the centre with slide off.
	    result = MainMath.getNewDiap(
	    		 DataCore.getScreenMax(),
	    		 (PreferenceSetting.STATUS_SLIDE ? DataCore.getTranslatX() : DataCore.getTranslatN())+touch,
	    		        WorkBitmap.SCREEN_MAX
	           );
         return result;
       }
	
	public static float getVirtualTouchY(float touch) 
	 {   
		//перевод y координат в стандартные
	    float result = 0;
	    		
		 // Vertical shift applies only in landscape, as DravBackground draws it: the position
		 // setting times the whole vertical range; in portrait y is converted as is.
		 if(DataCore.getFormat() == 2) 
	      { 
	        result = MainMath.getNewDiap(
	      		        DataCore.getScreenMax(),
	      		        MainMath.getNewDiap(1f, PreferenceSetting.POSITION_SCREN, 2f*DataCore.getTranslatY())+touch,
	      		           WorkBitmap.SCREEN_MAX
	      	 );
	      } else 
	         {
	    	   result = MainMath.getNewDiap(
		               DataCore.getScreenMax(), touch, WorkBitmap.SCREEN_MAX
		        ); 
	         }
	       return result;
	    }
}
