/*
 * Static store shared by the main thread, MuleThread and SlideWallpaper, with every accessor
 * synchronized on the class so each thread sees the latest value. ProcessingCore writes the size
 * fields and Format. SlideWallpaper writes the three translations from the launcher offset in
 * Xoffset. The engine sets Canvas for the length of one frame. The three reset flags start as
 * true, so the first frame and the first slide run their setup once.
 */
package com.obvatra.CoreWallpaper;

import android.content.Context;
import android.graphics.Canvas;

public class DataCore 
{ 
	 /**
	  * Larger and smaller screen side, written by ProcessingCore.
	  */
	 private static  float ScreenMax = 0; 
	 private static  float ScreenMin = 0;
	 
	 /**
	  * Horizontal shift in pixels while sliding; DravBackground uses it in portrait when the slide
	  * setting is on.
	  */
	 private static  float TranslatX = 0;
	 /**
	  * Vertical shift range base; DravBackground uses it only in landscape.
	  */
	 private static  float TranslatY = 0;
	 /**
	  * Centred horizontal shift, used in portrait when sliding is off; only setSkrol and ModeView
	  * set it.
	  */
	 private static  float TranslatN = 0;
	 
	 private static  float Hei = 0; 
	 private static  float Wei = 0;
	 
	 /**
	  * Launcher offset from 0 to 1; 0.5 is the centre.
	  */
	 private static  float Xoffset = 0.5f; 
	 /**
	  * ProcessingCore sets 1 when height exceeds width, otherwise 2, so a square screen counts as
	  * 2.
	  */
	 private static  int Format = 1; //вид телефона
	 
	 private static  boolean Visible = false; 
	 
	 /**
	  * Set only between lockCanvas and unlockCanvasAndPost in IteratDrav; outside a frame it holds
	  * the last canvas.
	  */
	 private static  Canvas Can;
	 private static  Context Cont;
	 
	 /**
	  * Raised on surface change, cleared and applied by IteratDrav.
	  */
	 private static  boolean ResetMule = true; //сброс инициализации мула
	 /**
	  * Raised on surface change, cleared by SlideWallpaper.run before setSkrol.
	  */
	 private static  boolean ResetSlide = true; //сброс инициализации слайдов обоев
	 /**
	  * Starts true, so the first frame runs ResetSetting.Reset.
	  */
	 private static  boolean ResetSetting = true; //сброс инициализации свойств
	 
	 /**
	  * Unlike the other fields, this one is public and has no synchronized accessors.
	  */
	 public static SoundPoolCore Sound;
	 
	    public static synchronized void setScreenMax(float value) 
	    {
	    	ScreenMax = value;
	    }
	    
	    public static synchronized float getScreenMax() 
	    {
	        return ScreenMax;
	    }
	    
	    public static synchronized void setScreenMin(float value) 
	    {
	    	ScreenMin = value;
	    }
	    
	    public static synchronized float getScreenMin() 
	    {
	        return ScreenMin;
	    }
	    
	    public static synchronized void setTranslatX(float value) 
	    {
	    	TranslatX = value;
	    }
	    
	    public static synchronized float getTranslatX() 
	    {
	        return TranslatX;
	    }
	    
	    public static synchronized void setTranslatY(float value) 
	    {
	    	TranslatY = value;
	    }
	    
	    public static synchronized float getTranslatY() 
	    {
	        return TranslatY;
	    }
	    
	    public static synchronized void setTranslatN(float value) 
	    {
	    	TranslatN = value;
	    }
	    
	    public static synchronized float getTranslatN() 
	    {
	        return TranslatN;
	    }
	    
	    public static synchronized void setHeight(float value) 
	    {
	    	Hei = value;
	    }
	    
	    public static synchronized float getHeight() 
	    {
	        return Hei;
	    }
	    
	    public static synchronized void setWidth(float value) 
	    {
	    	Wei = value;
	    }
	    
	    public static synchronized float getWidth() 
	    {
	        return Wei;
	    }
	    
	    public static synchronized void setXoffset(float value) 
	    {
	    	Xoffset = value;
	    }
	    
	    public static synchronized float getXoffset() 
	    {
	        return Xoffset;
	    }
	    
	    public static synchronized void setFormat(int value) 
	    {
	    	Format = value;
	    }
	    
	    public static synchronized int getFormat() 
	    {
	        return Format;
	    }
	    
	    public static synchronized void setVisible(boolean value) 
	    {
	    	Visible = value;
	    }
	    
	    public static synchronized boolean getVisible() 
	    {
	        return Visible;
	    }
	    
	    public static synchronized void setCanvas(Canvas value) 
	    {
	    	Can = value;
	    }
	    
	    public static synchronized Canvas getCanvas() 
	    {
	        return Can;
	    }
	    
	    public static synchronized void setContext(Context value) 
	    {
	    	Cont = value;
	    }
	    
	    public static synchronized Context getContext() 
	    {
	        return Cont;
	    }
	    
	    public static synchronized void setResetMule(boolean value) 
	    {
	    	ResetMule = value;
	    }
	    
	    public static synchronized boolean getResetMule() 
	    {
	        return ResetMule;
	    }
	    
	    public static synchronized void setResetSlide(boolean value) 
	    {
	    	ResetSlide = value;
	    }
	    
	    public static synchronized boolean getResetSlide() 
	    {
	        return ResetSlide;
	    }
	    
	    public static synchronized void setResetSetting(boolean value) 
	    {
	    	ResetSetting = value;
	    }
	    
	    public static synchronized boolean getResetSetting() 
	    {
	        return ResetSetting;
	    }
	   
}
