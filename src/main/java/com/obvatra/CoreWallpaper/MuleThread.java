/*
 * Background loop that calls GeneralClass.MetodThread about every 25 ms while unpaused and checks
 * every 400 ms while paused. setRunning(false) followed by interrupt stops it.
 */
package com.obvatra.CoreWallpaper;

import android.util.Log;

import com.obvatra.Fireflies.GeneralClass;

public class MuleThread extends Thread 
{

	    private boolean RUNING = true;
	    /**
	     * Starts paused until the engine's first drawn frame.
	     */
	    private boolean PAUSE = true;
	    
	    final long SLEEP_MS = 25; 
	    
	    public MuleThread() 
	     {
	     }
	    
	    public void setRunning(boolean run) 
	     {
	       RUNING = run;
	     }
	    
	    public void setPause(boolean pause) 
	     {
	       PAUSE = pause;
	     }
	    
	     @Override
	    public void run() 
	     {
	           while (RUNING)  
	            { 
	             try  
	              {	
	            	  if (PAUSE) { sleep(400); } 
	            		 else
	            	{ 
		             GeneralClass.MetodThread();
		              sleep(SLEEP_MS);
		            }
	              } catch(Exception e) 
	                   { 
	    	            Log.d("logo", "Прерывание потока: MuleThread.run");
	    	            // An interrupt while still running only ends the current sleep, and the
	    	            // loop goes on.
	    	            if (!RUNING) 
	    	             {
	    		          return;
	    	             } 
	                    }  
	            }
	           Log.d("logo", "Нормальное завершение потока: MuleThread.run");
	       }
	 
	}
