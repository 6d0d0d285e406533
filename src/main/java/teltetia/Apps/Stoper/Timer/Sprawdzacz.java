/*
 * Background thread that, while the static flag start is true, posts
 * MyLocationListener.checkGpsFix to the UI thread every 1.5 seconds.
 */
package teltetia.Apps.Stoper.Timer;

import android.util.Log;

	public class Sprawdzacz extends Thread
	{  
	    StoperandTimerActivity mainActivity;  
	    int i = 0;
	    static boolean start; 	
		  
	    public Sprawdzacz(StoperandTimerActivity context)
	    {  
	    	mainActivity = context;
	    }
	    
		public void run()
		{  
			try
			{
			    // start is checked once per pass, so clearing it stops the loop only after the
			    // current sleep. An interrupt ends the thread through the catch.
			    while(start)
			    {
				    mainActivity.runOnUiThread(new Runnable() 
					{
						@Override
						public void run()
						{ 
						    MyLocationListener.checkGpsFix();									
						}
					});						
				    
				    sleep(1500);
				}
			} catch(Exception e)
			  {
				Log.v("watkowy blad" , ""+e) ;
			  }
		}
	}
