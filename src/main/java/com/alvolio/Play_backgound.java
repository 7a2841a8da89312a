/*
 * Shows a short animated splash with the channel number, then opens the blank activity with the
 * video's details. onCreate copies the extras sent by the playlist into fields and posts a
 * runnable on mHandler. After 800 ms that runnable starts blank with the same extras except
 * position, then finishes this activity. The frame animation is started from onWindowFocusChanged,
 * and onDestroy clears mHandler so a pending launch is dropped.
 */
package com.alvolio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 영상 재생시 잠시 보여지는 스플래쉬화면
 *
 */
public class Play_backgound extends Activity 
{
	/**
	 * Runs the delayed launch on the main thread; its queue is emptied in onDestroy.
	 */
	Handler mHandler = new Handler();
	private AnimationDrawable mAnimationDrawable_1;
	private String sample_path,video_title,position;
	private int getDuration,getId;
	private long getBookmark;
	
	    @Override
	    /**
	     * Called when the activity is first created.
	     */
		public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	setContentView(R.layout.play_bg);
	        
	        ImageView index = (ImageView) findViewById(R.id.play_bg);
	    	index.setBackgroundResource(R.drawable.bg_ani_play);
    		
    		mAnimationDrawable_1 = (AnimationDrawable) index.getBackground();
    		
    		Bundle extras = getIntent().getExtras();
    		// Without extras every field keeps its default, so the label reads CH.null and blank
    		// receives nulls and zeros.
    		if(extras != null)
    		{
    			sample_path = extras.getString("filename");
    			getDuration = extras.getInt("Duration");
    			getId = extras.getInt("Id");
    			getBookmark = extras.getLong("Bookmark");
    			video_title = extras.getString("video_title");
    			position = extras.getString("position");
    		}
    		
    		TextView txt = (TextView) findViewById(R.id.txt_ch);
    		txt.setText("CH."+position);
    		
    		mHandler.postDelayed(new Runnable()
    		{
    		 public void run() 
    		 {
    				Intent mi = new Intent(Play_backgound.this, blank.class);
    				
    				mi.putExtra("filename", sample_path);
    				
    				mi.putExtra("Duration", getDuration);
    	    		mi.putExtra("Id", getId);
    	    		mi.putExtra("Bookmark", getBookmark);
    				mi.putExtra("video_title", video_title);
    				
    				startActivity(mi);
    				overridePendingTransition(R.anim.fade, R.anim.hold);
    				// Finishing takes the splash off the back stack, so Back from the player does
    				// not return here.
    				finish();				
    		 }
    		}, 800);
	    }		

		@Override
		public void onWindowFocusChanged(boolean hasFocus) 
		{	
			super.onWindowFocusChanged(hasFocus);
			mAnimationDrawable_1.start();
		}

		/**
		 * Leaving before the 800 ms are up opens nothing.
		 */
		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			mHandler.removeCallbacksAndMessages(null);
		}
}
