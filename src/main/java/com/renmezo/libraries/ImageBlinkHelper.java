package com.renmezo.libraries;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.renmezo.musikquiz.R;

/****************************************************************
 * Require 3 ImageView in your layout settings.
 * Replace "R.id.imageView1", "R.id.imageView2" & "R.id.imageView3"
 * with your ImageView id in your layout XML
 * To stop this helper task run stopRepeatingTask in onDestroy method
 ****************************************************************/

public class ImageBlinkHelper {    
	
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
    /**
     * Delay in milliseconds between toggles. A full light-and-normal cycle is twice this, 600 ms
     * by default.
     */
    private int mInterval = 300; // 0.3 seconds by default, can be changed later
    private Handler mHandler;
    private boolean mCheck;

    /**
     * Constructor for blinking ImageView helper
     * Need to call this constructor in onCreate method
     * img1, img2, img3 need to be ready in your layout XML
     * 
     */
    public ImageBlinkHelper(Activity activity)
    {
    	// findViewById returns null when an id is missing, so this must run after setContentView
    	// on a layout that has all three views.
    	img1 = (ImageView) activity.findViewById(R.id.imageView1);
    	img2 = (ImageView) activity.findViewById(R.id.imageView2);
    	img3 = (ImageView) activity.findViewById(R.id.imageView3);
    	
        // A Handler created with no arguments posts to the creating thread's looper, so construct
        // this on the UI thread.
        mHandler = new Handler();
        mCheck = false;
    }
    
    /**
     * Runnable class for implementing the runnable task
     */
    Runnable mStatusChecker = new Runnable() {
        @Override 
        public void run() {           
               ColorRepeat();
               // Reposts itself, so the loop runs until removeCallbacks clears the pending post.
               mHandler.postDelayed(mStatusChecker, mInterval);
        }
    };

    /**
     * Repeating task starter
     * Need to call this method in onResume method
     */       
    public void startRepeatingTask()
    {
        // The first toggle happens at once on the caller's thread. Calling this again without
        // stopping starts a second chain, which doubles the blink rate.
        mStatusChecker.run(); 
    }
    
    /**
     * Stop repeating this task
     * Need to call this method in onDestroy method
     */
    public void stopRepeatingTask()
    {
        mHandler.removeCallbacks(mStatusChecker);
    }
    
    /**
     * This method will change the View at your input
     * You should change the drawable resources to select which image you will show
     */
    private void ColorRepeat()
    {
        // false means the next tick shows the light drawables, so the first tick always lights up.
        if (mCheck == false)
        {
        	img1.setImageResource(R.drawable.yinfu01_light);
        	img2.setImageResource(R.drawable.yinfu02_light);
        	img3.setImageResource(R.drawable.yinfu03_light);
        	mCheck = true;
        }
        else
        {
        	img1.setImageResource(R.drawable.yinfu01);
        	img2.setImageResource(R.drawable.yinfu02);
        	img3.setImageResource(R.drawable.yinfu03);
        	mCheck = false;
        }
    }


}
