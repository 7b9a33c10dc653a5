package com.renmezo.libraries;

import android.graphics.Color;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

/****************************************************************
 * Require 2 LinearLayout holding only TextView children.
 * To stop this helper task run stopRepeatingTask in onDestroy method
 ****************************************************************/

public class TextBlinkHelper {

    private LinearLayout mLayout;
    private LinearLayout mLayout2;
    /**
     * Delay in milliseconds between color flips. A red-to-white cycle takes 600 ms by default.
     */
    private int mInterval = 300; // 0.3 seconds by default, can be changed later
    private Handler mHandler;
    private boolean mCheck;

    /**
     * Constructor for blinking TextView helper
     * Need to call this constructor in onCreate method
     * linearLayout, linearLayout2 need to be ready in your layout XML
     * 
     */
    public TextBlinkHelper(LinearLayout linearLayout, LinearLayout linearLayout2)
    {
    	// Only the layouts are kept. Their children are read again on every tick, so views added
    	// later also blink.
    	mLayout = linearLayout;
    	mLayout2 = linearLayout2;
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
               // Reposts itself until stopRepeatingTask removes the pending post.
               mHandler.postDelayed(mStatusChecker, mInterval);
        }
    };

    /**
     * Repeating task starter
     * Need to call this method in onResume method
     */       
    public void startRepeatingTask()
    {
        // Runs the first flip at once. A second call without stopping doubles the rate.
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
     * This method will toggle the text color of every TextView in both layouts
     */
    private void ColorRepeat()
    {
    	int childcount = mLayout.getChildCount();
    	int childcount2 = mLayout2.getChildCount();
    	TextView mTV;
    	
        // Starts with red, then alternates with white. An empty layout just makes its loop do
        // nothing.
        if (mCheck == false)
        {
        	for (int i=0; i < childcount; i++){
        		// Any child that is not a TextView throws ClassCastException here.
        		mTV = (TextView) mLayout.getChildAt(i);
        		mTV.setTextColor(Color.RED);
        	  }
        	for (int i=0; i < childcount2; i++){
        		mTV = (TextView) mLayout2.getChildAt(i);
        		mTV.setTextColor(Color.RED);
        	  }     	
        	mCheck = true;
        }
        else
        {
        	for (int i=0; i < childcount; i++){
        		mTV = (TextView) mLayout.getChildAt(i);
        		mTV.setTextColor(Color.WHITE);
        	  }
        	for (int i=0; i < childcount2; i++){
        		mTV = (TextView) mLayout2.getChildAt(i);
        		mTV.setTextColor(Color.WHITE);
        	  }
        	mCheck = false;
        }
    }


}
