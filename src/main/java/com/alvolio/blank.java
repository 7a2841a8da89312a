/*
 * Passes a video's playback details on to VideoActivity after a 400 ms pause on a blank screen,
 * then closes itself so going back skips it.
 */
package com.alvolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class blank extends Activity{
	private String sample_path;
	private int getDuration;
	private long getBookmark;
	private int getId;
	private String video_title;
	Handler mHandler = new Handler(); 
@Override
public void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀 안보이게
 
 setContentView(R.layout.blank);

 Bundle extras = getIntent().getExtras();
	// Without extras the fields keep their defaults (null, 0, 0L) and are still passed on
	// unchanged.
	if(extras!=null){
		sample_path = extras.getString("filename"); //재생할 파일 
		getDuration=extras.getInt("Duration");     // 재생할 파일의 재생시간
		getId=extras.getInt("Id");		           // 파일의 ID
		getBookmark=extras.getLong("Bookmark");    // 북마크 위치
		video_title=extras.getString("video_title");
		
 }
	mHandler.postDelayed(new Runnable() {     	
    	public void run() {
    		 
    		Intent intent = new Intent(blank.this, VideoActivity.class);
  			intent.putExtra("filename", sample_path);
  			intent.putExtra("Duration", getDuration); //재생시간
  			intent.putExtra("Id", getId);	   //id
  			intent.putExtra("Bookmark", getBookmark);
  			intent.putExtra("video_title",video_title);
  			
  			
  			startActivity(intent);
  			
  			// fade brings the player in while hold keeps this screen still; finishing right after
  			// removes the blank screen from the back stack.
  			overridePendingTransition(R.anim.fade, R.anim.hold);
	        blank.this.finish();
    	}
 }, 400);

 
}

// Leaving before the 400 ms are up opens nothing.
@Override
protected void onDestroy() {
 super.onDestroy();
 mHandler.removeCallbacksAndMessages(null);
}
}
