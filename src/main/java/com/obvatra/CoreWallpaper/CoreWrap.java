/*
 * Runs a live wallpaper whose engine draws frames on the handler's thread and hands other work to
 * two helper threads, with all shared state kept in the static DataCore. IteratDrav locks the
 * surface canvas and stores it and the current size in DataCore. It then runs any pending resets,
 * unpauses MuleThread, draws the background and then GeneralClass.MetodDraw, and re-posts RunDraw
 * while visible, so each frame schedules the next. Offset changes start a SlideWallpaper thread
 * that moves the horizontal translation. Surface changes pause the worker and raise reset flags
 * that the next frame and the next slide pick up.
 */
package com.obvatra.CoreWallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.obvatra.Fireflies.DeleteBitmap;
import com.obvatra.Fireflies.GeneralClass;
import com.obvatra.Fireflies.ResetSetting;
import com.obvatra.Fireflies.WorkTouch;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

public class CoreWrap extends WallpaperService 
{
	
	/**
	 * Built without a looper argument, so it posts to the thread that constructs the service;
	 * every post and removal of RunDraw goes through this one handler.
	 */
	private final Handler DravHandle = new Handler();
	public CoreWrap() 
	 {
	 }
	
	@Override
	public Engine onCreateEngine() {
		
		return new InnerCore();
	}
	@Override
    public void onCreate() 
	 {
		try 
		{
		 super.onCreate();
		} catch(Exception e){Log.d("logo","Error G_onCreate..");}
	 }
	@Override
    public void onDestroy() 
     {
	  try 
	  {
	   super.onDestroy();
	   
	   // Bitmaps are released only after the base service has shut down.
	   DeleteBitmap.delBitmap();
	  } catch(Exception e){Log.d("logo","Error G_onDestroy..");}
	 }	
	   
	public class InnerCore extends Engine
	 implements SharedPreferences.OnSharedPreferenceChangeListener
	{

	    /**
	     * Started in onCreate and again in onSurfaceCreated after onSurfaceDestroyed has nulled
	     * it.
	     */
	    MuleThread Mule; 
	
	    /**
	     * Each run draws one frame, and IteratDrav posts this same Runnable again while mVisible
	     * holds, which gives a continuous draw loop on the handler's thread.
	     */
	    private final Runnable RunDraw = new Runnable() 
		 {
	    	 public void run() 
	    	  {
	         try 
	          {
		      IteratDrav(); 
	          } catch(Exception e){Log.d("logo","Error Runnable....");}
		     }
	     };
		 
		 /**
		  * Null until the first usable offset change; replaced only once the previous slide has
		  * set endwork.
		  */
		 SlideWallpaper Sld = null;
		    
	     private SharedPreferences mPrefs;
	     /**
	      * Only gates re-posting in IteratDrav; it is cleared on surface destruction so a frame
	      * already running does not schedule another.
	      */
	     private boolean mVisible;
		 private DravBackground DravBackg;
		 
		 @Override
		 public void onSharedPreferenceChanged(SharedPreferences prefs, String key) 
		  {
			PreferenceSetting.InitPreference(prefs, key);
		  }
		  
	 	  InnerCore() 
	 	   {
	 		 mPrefs = CoreWrap.this.
	 		 getSharedPreferences("WallpaperSeting",Context.MODE_PRIVATE);
	 		 mPrefs.registerOnSharedPreferenceChangeListener(this);
	 		 // The call with a null key sends the stored preferences through the same path before
	 		 // any change arrives.
	 		 onSharedPreferenceChanged(mPrefs, null);
	 		 DravBackg = new DravBackground();
	 	   }
		  
		  @Override
		  public void onCreate(SurfaceHolder surfaceHolder)
		   {
		       try 
		        {
		           super.onCreate(surfaceHolder);
		              setTouchEventsEnabled(true);
		              
		              // The context has to be in DataCore before
		              // ProcessingCore.setScreenOrientation gets a zero size and falls back to
		              // querying the display.
		              DataCore.setContext(CoreWrap.this.getApplicationContext());
		              // 0.5 is the centre position until the launcher reports real offsets.
		              DataCore.setXoffset(0.5f);
		              
		              // MuleThread starts paused, so it idles until the first drawn frame calls
		              // setPause(false).
		              Mule = new MuleThread(); 
		              Mule.start();
		        } catch(Exception e){Log.d("logo","Error onCreate....");}
		   }
		  
		  @Override
		  public void onDestroy() 
		   {
		     try 
		      {
		    	  super.onDestroy();
		    	  mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		    		   
		    	  if (Mule != null) 
			       {
			        // The flag is cleared before the interrupt, so the worker's catch block sees
			        // it false and returns instead of looping.
			        Mule.setRunning(false);
			        Mule.interrupt();
			        Mule = null;
			       }
	    		  // Drops the queued frame so RunDraw does not run after the engine is destroyed.
	    		  CoreWrap.this.DravHandle.removeCallbacks(RunDraw);
		     } catch(Exception e){Log.d("logo","Error onDestroy....");}
		   }
		  
		  @Override
		  public void onSurfaceCreated(SurfaceHolder holder)
		   {
		       try 
		        { 
			       super.onSurfaceCreated(holder);
			       // A surface created again after onSurfaceDestroyed gets a new worker.
			       if (Mule == null) 
			        {
			         Mule = new MuleThread(); 
			         Mule.start();
			        }
		        } catch(Exception e){Log.d("logo","Error onSurfaceCreated....");}
		   }
		  @Override
		  public void onSurfaceDestroyed(SurfaceHolder holder) 
		   {
		     try 
		      {
		      super.onSurfaceDestroyed(holder);
		      
		      // Same shutdown as onDestroy; onSurfaceCreated starts a new worker.
		      if (Mule != null) 
			       {
			        Mule.setRunning(false);
			        Mule.interrupt();
			        Mule = null;
			       }
		      
		      mVisible = false;
		      
		      CoreWrap.this.DravHandle.removeCallbacks(RunDraw);  
		      } catch(Exception e){Log.d("logo","Error onSurfaceDestroyed....");}
		   }
		  
		  
		  @Override
		    public void onVisibilityChanged(boolean visible)
		     {
		    	 try
		    	  {
		    		 mVisible = visible;
		    		 DataCore.setVisible(visible);
		    		 
		             if (visible) 
		              {
		            	  // Draws at once, which restarts the RunDraw chain; hiding pauses the
		            	  // worker and drops the pending frame instead.
		            	  IteratDrav();
		              } else 
		                 {
		                	  Mule.setPause(true);
		                	  CoreWrap.this.DravHandle.removeCallbacks(RunDraw); 
		                 }  
		    	  } catch(Exception e){Log.d("logo","Error onVisibilityChanged...."+visible);}
		     }
		    
		  @Override
		  public void onSurfaceChanged(SurfaceHolder holder, int format, 
				  int wid, int hei)
		   {
		     try 
		      {
		      super.onSurfaceChanged(holder, format, wid, hei);
		      
		             // The worker pauses during the resize. ResetMule is cleared by the next
		             // IteratDrav, which runs ResetSetting.ResetClass. ResetSlide is cleared by
		             // the next SlideWallpaper run, which calls setSkrol.
		             Mule.setPause(true);
		    	 DataCore.setResetMule(true);
		    	 DataCore.setResetSlide(true);  
		    	 
		    	 ProcessingCore.setScreenOrientation(hei,wid);
		    	 // Centred for the new size until an offset slides it; landscape, where
		    	 // nothing slides, takes its vertical range from here.
		    	 SlideWallpaper.ModeView();
		    	  
		    	 // The background bitmap is sized from the larger screen side just computed.
		    	 WorkBitmap.setBagroundBitmap((int)DataCore.getScreenMax());
		      } catch(Exception e){Log.d("logo","Error onSurfaceChanged....");}
		   }
		   
		  @Override
		  public void onOffsetsChanged(float xOffset, float yOffset,
		    float xStep, float yStep, int xPixels, int yPixels) 
		   {	 
			 try
			  {	
			    // When all four values are zero, nothing slides and the picture is only centred.
			    if (xOffset == 0 && yOffset == 0 && xStep == 0 && yStep == 0) 
			     {
			        SlideWallpaper.ModeView();
			     }  else
			          {	
			             // Format 2 is landscape, which ignores horizontal offsets; only portrait
			             // stores xOffset and slides.
			             if (DataCore.getFormat() !=2)
			              {	
			            	DataCore.setXoffset(xOffset);    
			              // A running slide reads the newest xOffset from DataCore on every step,
			              // so a new thread is needed only when none exists or the last one has
			              // finished.
			              if (Sld == null || Sld.endwork) 
			               {
			                if (Sld != null) 
			                 {
			            	    Sld.setRunning(false);
			                    Sld.interrupt();
			                    Sld = null; 
					    	 }  
			                Sld = new SlideWallpaper(); 
			                Sld.endwork = false;
			                Sld.start(); 
					     }
			              }
			          }
			  } catch(Exception e){Log.d("logo","Error onOffsetsChanged....");}
		   }
			  
		  @Override
		    public void onTouchEvent(MotionEvent event) 
		     {
			  try
			   {
			  super.onTouchEvent(event);
		      WorkTouch.setTouch(event);
			   } catch(Exception e){Log.d("logo","Error onTouchEvent....");}
			   
		     }
		  public void IteratDrav() 
		   {
		     try 
		      {
		            final SurfaceHolder holder = getSurfaceHolder();
		            Canvas c = null;     
		         try  
		           {
		             // lockCanvas can return null when the surface is not ready; then nothing is
		             // drawn, but the re-post below still runs.
		             c = holder.lockCanvas();
		             if (c != null)  
		             {
		            	DataCore.setCanvas(c);
		            	int wei = c.getWidth();
		            	int hei = c.getHeight(); 
		            	// Recomputed on every frame, so the format and screen sizes follow the
		            	// actual canvas.
		            	ProcessingCore.setScreenOrientation(hei,wei);
		            	
		            	if (DataCore.getResetSetting()) 
		            	 {
		    		       // The flag is cleared before Reset runs, so a reset that throws is not
		    		       // repeated on every frame; DataCore starts it as true, so the first
		    		       // frame always runs it.
		    		       DataCore.setResetSetting(false); 
		    		       ResetSetting.Reset();
		    		     }
		            	if (DataCore.getResetMule())
		    		     {
		    		       DataCore.setResetMule(false); 
		    		       ResetSetting.ResetClass();
		    		     }
		            	Mule.setPause(false);
		            	
		                // The background goes first because it also translates the canvas, and
		                // MetodDraw then draws in the same shifted coordinates.
		                DravBackg.Start(); 
		                GeneralClass.MetodDraw(); 
		             }  
		           } finally  {
		        	           // Posts the canvas even if drawing threw, so the surface is never
		        	           // left locked.
		        	           if (c != null) 
		                        {
		                         holder.unlockCanvasAndPost(c);
		                        }  
		        	          }
		      }catch(Exception e){Log.d("logo","Error IteratDrav....1");}
		        
		      try 
		       {
		         // Removing first keeps at most one RunDraw queued.
		         CoreWrap.this.DravHandle.removeCallbacks(RunDraw);
		         if (mVisible)
		          {
		        	CoreWrap.this.DravHandle.post(RunDraw);
		          }   
		       } catch(Exception e){Log.d("logo","Error IteratDrav....2");}
		   }
		} 
	
}
