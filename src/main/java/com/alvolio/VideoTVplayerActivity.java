/*
 * Shows an animated splash, asks the system to rescan external storage, and opens the playlist
 * once the media scanner reports it is done. A delayed task on mHandler sends the mount broadcast,
 * shows a progress dialog, starts a watchdog thread that holds that dialog, and registers the
 * receiver. When the scanner-finished broadcast arrives, the receiver interrupts the watchdog,
 * which closes the dialog, then starts the playlist and finishes this screen. The handler, dialog
 * and receiver are kept as fields so onDestroy can undo whatever has been set up.
 */
package com.alvolio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

public class VideoTVplayerActivity extends Activity {
	/**
	 * Created and registered only in deviceScan, so it is still null if the screen closes before
	 * the 20 ms task runs.
	 */
	private BroadcastReceiver mReceiver;
    private AnimationDrawable mAnimationDrawable_1;
    private Thread ProgressDialogStopThread;
    private ProgressDialog dialog2;
    private Handler mHandler = new Handler();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.index);
        ImageView imageView = (ImageView)findViewById(R.id.bg);
    	  imageView.setBackgroundResource(R.drawable.bg_ani);
    	  mAnimationDrawable_1 = (AnimationDrawable) imageView.getBackground();
		    
		    mHandler.postDelayed(new Runnable() {     	
            	public void run() {
            String path = Environment.getExternalStorageDirectory().toString();
    		// Sending ACTION_MEDIA_MOUNTED with the storage root as a file URI prompts the media
    		// scanner run that the receiver waits for.
    		sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
    		
			dialog2 = ProgressDialog.show(VideoTVplayerActivity.this, "", "채널 검색중..", true);
			ProgressDialogStopThread = new ProgressDialogStop (dialog2);
			ProgressDialogStopThread.start(); // ProgressDialogStop Start
			
    		deviceScan();
            	}
		    }, 20);
           
  
         
    }
    
    protected void onDestroy() {
  		super.onDestroy();
  		// Leaving before the scan ends cancels what is still to come and closes the dialog.
  		mHandler.removeCallbacksAndMessages(null);
  		if(dialog2 != null)
  			dialog2.dismiss();
  		if(mReceiver != null)
  			unregisterReceiver(mReceiver);
  			}
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The frame animation is started here rather than in onCreate because it needs the window
        // to be attached.
        mAnimationDrawable_1.start();
    }
    private class ProgressDialogStop extends Thread { // 미디어 스캔이 끝나 interrupt되거나 대기시간이 지나면 ProgressDialog종료

		private final int mWaitTime = 99999;
		private ProgressDialog dialog = null;

		public ProgressDialogStop(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		public void run() {
			
			// Sleeps in 100 ms steps, so with mWaitTime at 99999 the loop makes 1000 sleeps and
			// closes the dialog after about 100 seconds if no interrupt arrives.
			for (int total = 0; total < mWaitTime; total += 100) {
				try {
					// interrupt가 일어날때까지 or mWaitTime동안 sleep를 반복
					sleep(100);
				} catch (Exception e) {
					// 쓰레드가 interrupt되어 예외 발생시 ProgressDialog종료후 return
					dialog.dismiss();
					return;
				}
			}
			// interrupt되지 않는다면 mWaitTime뒤에 ProgressDialog종료
			dialog.dismiss();

			super.run();
		}
	}
    public void deviceScan() { // 미디어 스캔 완료를 받으면 재생목록으로 이동
		
		
    	mReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
			
				if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
					
					
					
				} else if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
					// Interrupting the sleeping watchdog makes sleep throw, which closes the
					// dialog at once.
					ProgressDialogStopThread.interrupt();
					
					mHandler.postDelayed(new Runnable() {     	
		            	public void run() {
		    			Intent intent = new Intent(VideoTVplayerActivity.this, PlaylistActivity.class);
		    			finish();			
		    		startActivity(intent);
		    		
		    		overridePendingTransition(R.anim.fade, R.anim.hold);
		            	}
				    }, 50);
				}				
				
			}
		};        	

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		// The scanner broadcasts carry a file URI as data, and a filter with no data scheme would
		// not match them.
		intentFilter.addDataScheme("file");
		registerReceiver(mReceiver, intentFilter);
		
		
	}

    
   
}
