/*
 * Works out the screen size and orientation and publishes them to DataCore. A positive height and
 * width are used as given. Otherwise the default display is queried through the context in
 * DataCore, and fixed values are used if that lookup fails. For example, height 1920 and width
 * 1080 give format 1.
 */
package com.obvatra.CoreWallpaper;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.obvatra.MainClass.MainMath;

public class ProcessingCore 
{
	/**
     * 
     * Работа с измерениями экрана. 
     * 
     */	
	
	 public static void setScreenOrientation(int hei,int wei)  
	 {
		 int nwei, nhei; 
		 int scmax, scmin, format;
		     
		 // Both sides have to be positive; a zero from an unready surface falls through to the
		 // display query.
		 if (hei>0 && wei>0 ) 
          {
		    nhei = hei;
            nwei = wei;
          } else 
             {
               // Kept as the height if the display query throws before size is read.
               nhei = 800;
               
            try
             {
               WindowManager wm = (WindowManager)DataCore.getContext().
            	getSystemService(Context.WINDOW_SERVICE);
            	Display display = wm.getDefaultDisplay();
            	
            	// Point-based getSize exists only from HONEYCOMB_MR2 onward; older versions use
            	// the separate width and height getters.
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) 
            	     { 
            	        Point size = new Point();
            	        display.getSize(size);
            	        nwei = size.x;
            	        nhei = size.y;  
            	      } else 
            	          { 
                            nwei = display.getWidth();
                            nhei = display.getHeight();
            	          }
            	
             } catch(Exception e)
                     {
                       // Only the width is replaced here; the height stays 800 unless the query
                       // set it before failing.
                       nwei = 480;
                     }
              }
               
         scmax = (int)MainMath.getMaxValue(nhei, nwei);
         scmin = (int)MainMath.getMinValue(nhei, nwei);
          
         // Equal sides give format 2, the same as landscape.
         if ( nhei > nwei ) format = 1; else format = 2;
         
         DataCore.setHeight(nhei);
         DataCore.setWidth(nwei);
         DataCore.setScreenMax(scmax);
         DataCore.setScreenMin(scmin);
         DataCore.setFormat(format);
	 }
}
