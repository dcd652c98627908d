/*
 * Thread that eases the horizontal translation toward the launcher offset, one step every 25 ms.
 * MinPar equals 0.5 / ((scmax - scmin) / 2), so xOffset / MinPar maps offsets 0 to 1 onto 0 to
 * scmax - scmin pixels. With a 1920x1080 screen, 0.5 maps to 420 and 1 maps to 840. The step size
 * comes from StageSmoothness and depends on how far the new offset is from the last applied one.
 * The thread ends when the target is reached, and the static fields carry the position into the
 * next thread.
 */
package com.obvatra.CoreWallpaper;

import com.obvatra.MainClass.PreferenceSetting;

public class SlideWallpaper extends Thread
{
	
	/*
    * Слайдит в пределах одного телефона в разные стороны 
    * с заданой скоростью при скачках используя - Mode -
    * резким или плавным образом - Smooth -
    * 
	 */
	private boolean RUNING = true;
	
    final long SLEEP_MS = 25; 
    /**
     * Final-step divisors, indexed by the SPEED_SLIDE preference; a smaller divisor gives a larger
     * step.
     */
    final static int[] speedslide = {330,200,106};
    
    /**
     * Static, so a new thread resumes from where the previous one stopped.
     */
    static float MinPar, SmoothSlide; //минимальный шаг и отсечка хвоста
    static float scmax=0f, scmin=0f; //макимальный и минимальный размер экрана
    /**
     * Offset equivalent of the last applied SmoothSlide, used to measure the remaining distance.
     */
    static float lokxoffset=0f; //локальный оффсет обоев
    
    float CurrentScrin;
    
    /**
     * Read by the engine to decide whether a new slide thread must be started.
     */
    boolean endwork = false; //при остановке
    
    public void setRunning(boolean run) 
    {
      RUNING = run;
    }
	
	@Override
    public void run() 
      {  
		// Reinitialises only after a surface change or on first use; otherwise it keeps the
		// previous position.
		if (DataCore.getResetSlide()) 
		 {
		   DataCore.setResetSlide(false);
		     setSkrol();  
		 }
		while (RUNING) 
           {
            try 	
                {   
                	sleep(SLEEP_MS);  
                    setSmoothSlide(); 
                } catch(Exception e) 
                       {  
                          // Interruption stops the loop only once RUNING is false.
                          if (!RUNING) break; 
                   	   }  
           }
      }
	
	 public void setSmoothSlide()  
	   { 
		  float cen = 0;
		  float xovser = DataCore.getXoffset(); 
		  CurrentScrin = xovser/MinPar;  
          cen = CurrentScrin;
          
		   // Exact float equality means the target is reached; the clamping below makes
		   // SmoothSlide land exactly on cen.
		   if (SmoothSlide == cen) 
		     {
			   endwork = true;
			   RUNING = false;
		     } else
		      {
				float mi = 0, minslid = 0;
				
				// mi is the absolute offset distance still to cover; it shrinks as lokxoffset
				// follows SmoothSlide, so the steps slow near the end.
				if (xovser < lokxoffset) mi = lokxoffset - xovser; else
						              mi = xovser - lokxoffset;
				    
				minslid = StageSmoothness(mi);
              
		        if (SmoothSlide < cen) 
			      {
		           // Takes a full step, or snaps to the target when less than one step remains.
		           if ((cen - SmoothSlide) >= minslid) SmoothSlide += minslid; 
                   else SmoothSlide = cen; 
		           lokxoffset = (SmoothSlide*MinPar);
		           DataCore.setTranslatX(SmoothSlide); 
			      } else if (SmoothSlide > cen)  
		   	             {
		   	              if ((SmoothSlide - cen) >= minslid) SmoothSlide -= minslid; 
		   	               else SmoothSlide = cen; 
		   	              lokxoffset = (SmoothSlide*MinPar); 	
		   	              DataCore.setTranslatX(SmoothSlide);
		   	             }
		      }
          
	   }
	 
	 public float StageSmoothness(float mi) 
	  {
		  float minslid = 0;
		  // The loop body always breaks on its first pass, so it runs once.
		  for (int i = 0; i <= 1; i++)
            {
              // Example: scmax 1920 and mi 0.0015 give 1920 / 1700, about 1.13 pixels per step.
              // From 0.09 upward the step is scmax / speedslide[SPEED_SLIDE].
              if (mi < 0.001) { minslid = (scmax/1800); break; } else 
              if (mi < 0.002) { minslid = (scmax/1700); break; } else 	
              if (mi < 0.003) { minslid = (scmax/1600); break; } else 
              if (mi < 0.004) { minslid = (scmax/1500); break; } else 
              if (mi < 0.005) { minslid = (scmax/1400); break; } else 
              if (mi < 0.006) { minslid = (scmax/1300); break; } else 
              if (mi < 0.007) { minslid = (scmax/1200); break; } else 
              if (mi < 0.008) { minslid = (scmax/1100); break; } else 
              if (mi < 0.010) { minslid = (scmax/1000); break; } else 
              if (mi < 0.020) { minslid = (scmax/900); break; } else 
              if (mi < 0.030) { minslid = (scmax/800); break; } else 
              if (mi < 0.040) { minslid = (scmax/700); break; } else 
              if (mi < 0.050) { minslid = (scmax/600); break; } else 
              if (mi < 0.060) { minslid = (scmax/500); break; } else 
              if (mi < 0.070) { minslid = (scmax/400); break; } else 
              if (mi < 0.080) { minslid = (scmax/300); break; } else 
              if (mi < 0.090) { minslid = (scmax/200); break; } else 
              { minslid = (scmax/speedslide[PreferenceSetting.SPEED_SLIDE]); break; } 
            } 
		  return minslid;
	  }
	 
	 public void setSkrol() 
	    {
		  scmax = DataCore.getScreenMax(); 
		  scmin = DataCore.getScreenMin();
		 
	      // Centre in pixels; for 1920 and 1080 this is 420, and 0.5 / MinPar gives 420 again.
	      CurrentScrin = (scmax - scmin)/2; 
		  MinPar = (0.5f / CurrentScrin); 
		  CurrentScrin = 0.5f / MinPar;
		  
		  SmoothSlide = 0.5f / MinPar; //Установка отсчетов слайдера
		  
		  DataCore.setTranslatX(SmoothSlide);
		  DataCore.setTranslatY(0.5f / MinPar);
		  // Y and N stay at the centre, while X is then replaced below by the position matching
		  // the current offset.
		  DataCore.setTranslatN(0.5f / MinPar);
		  
		  //хранитель локального оффсета
		  float xovser = DataCore.getXoffset();
		  // Starts from the current offset, so the first step has no distance left to ease.
		  lokxoffset = xovser;
		  CurrentScrin = xovser/MinPar; 
		  SmoothSlide = CurrentScrin;
		  DataCore.setTranslatX(SmoothSlide);
		 
	    }
	 
   //режим центровки картинки на экране
    public static void ModeView() 
	 {
    	float smax = DataCore.getScreenMax();
    	float smin = DataCore.getScreenMin();
    	
    	// Skipped while both sizes are still zero, before any orientation has been computed.
    	if (smax !=0f || smin !=0f) 
    	 { 
		   float Scrin;
		   Scrin = (smax - smin)/2;
		   
		   float Min; 
		   
		   Min = 0.5f / Scrin; 
                     
		   // 0.5 / Min equals (smax - smin) / 2, so all three translations are set to the centre.
		   DataCore.setTranslatX(0.5f / Min);
		   DataCore.setTranslatY(0.5f / Min);
		   DataCore.setTranslatN(0.5f / Min);
    	 }
	 }  
}
