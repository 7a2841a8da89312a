/*
 * Plays a video file, named by the launching intent, on a SurfaceView with an overlay for play,
 * hold-to-seek, volume, brightness, full screen, battery, clock and subtitles. onCreate loads
 * preferences, binds views and reads the extras; surfaceCreated then calls playVideo, which builds
 * the MediaPlayer, starts at the bookmark and starts a thread that posts to progress_handler every
 * 250 ms. Each tick updates the seek bar and labels, applies held seek buttons and, with subtitles
 * on, shows the cue getSyncIndex finds in lists input_subtitles built from a same-named .smi or
 * .srt file. onPause stores the position as a MediaStore bookmark; a later onResume restarts
 * playback and the thread.
 */
package com.alvolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
																		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback{

	
	private static final String TAG = "Alvolio_VideoActivity";
	/**
	 * Created once by playVideo after the surface exists; releaseMediaPlayer and a failed open set
	 * it back to null, which onPause checks before pausing and saving.
	 */
	private MediaPlayer mMediaPlayer;
	private SurfaceView mPreview;
	/**
	 * Holder of mPreview; its callbacks make surfaceCreated start playback and surfaceDestroyed
	 * close the activity.
	 */
	private SurfaceHolder holder;
	
	private String video_title="";
	/**
	 * Preference values read by set_default_preference. The string ones are parsed where used:
	 * seek speed and subtitle size with Integer.parseInt, brightness with Float.parseFloat, colour
	 * with Color.parseColor, so each must hold text those accept.
	 */
	private String PRE_ORIENTATION, PRE_SEEK_SPEED, PRE_SUBTITLES_SIZE, PRE_SUBTITLES_COLOR, PRE_BRIGHT;
	/**
	 * PRE_COUNTINUE skips the resume question, PRE_FULLSCREEN picks the size mode on each video
	 * size report, PRE_SUBTITLES_SHOW enables loading and drawing subtitles, and PRE_TOP_BAR keeps
	 * the top bar always visible.
	 */
	private boolean PRE_COUNTINUE, PRE_FULLSCREEN, PRE_SUBTITLES_SHOW, PRE_TOP_BAR;
	/**
	 * Video path from the "filename" extra; everything before its last dot, plus .smi or .srt, is
	 * where input_subtitles looks for subtitles.
	 */
	private String sample_path = "";
	private WindowManager.LayoutParams br;
	private Window w; 
	
	/**
	 * Window brightness from 0 to 1; the bright bar works in hundredths, so 0.5 appears as
	 * progress 50.
	 */
	private float screen_brightness = 0;
	/**
	 * Duration in milliseconds from the "Duration" extra; it becomes the seek bar's maximum and
	 * the end time label, rather than a value asked from the player.
	 */
	private int getDuration;	
	/**
	 * MediaStore video row id from the "Id" extra; set_bookmark writes to that row.
	 */
	private int getId;
	/**
	 * Running subtitle offset in seconds, changed by 0.2 per sync button press to match the 200 ms
	 * given to subtitles_modify; it only drives the toast text.
	 */
	private float sync_now;
	/**
	 * Which subtitle tracks input_subtitles found; subtitles_modify shifts only flagged lists, and
	 * subtitles_dialog and show_subtitles pick tracks by these.
	 */
	private boolean useSmi_UNKNOWN;
	private boolean useSmi_EN;
	private boolean useSmi_KR;
	private boolean useSRT;
	/**
	 * Set true when the ticker thread starts; getSyncIndex searches only while it is true and
	 * otherwise returns 0.
	 */
	private boolean On_sub;
	
	private TextView current_time, end_time;
	private LinearLayout linear, linear2, setting_center, surface_layout;
	private TextView subtitle_KR, subtitle_EN, subtitle_UNKNOWN, battery_text, now_time, title;
	private ImageButton btn_vol, btn_play, btn_backwards, btn_forward, btn_fullscreen, btn_subtitle, btn_sync_up, btn_sync_down;
	/**
	 * True while the forward or backwards button is held down; seek_button reads them on every
	 * tick.
	 */
	private boolean forward, backwards;
	private SeekBar bright;
	private SeekBar SBar_video;
	/**
	 * Last value reported by the video seek bar, in milliseconds; the end of a drag seeks to it.
	 */
	private int curDuration;
	private VerticalSeekBar volume;
	private AudioManager am;
	private int title_size;
	private Toast finishToast, syncToast;
	private CheckBox ChboxEng, ChboxKor, ChboxEtc;
	/**
	 * Cue lists ordered by time, each opened with a blank cue at time 0 so getSyncIndex has an
	 * index to return before the first line; they stay null until input_subtitles creates them.
	 */
	private ArrayList<smiData> parsedSmi_UNKNOWN, parsedSmi_EN, parsedSmi_KR, SRT;
	
	/**
	 * Native video size from onVideoSizeChanged; set_videosize starts from it on every call.
	 */
	private float Basic_Width, Basic_Height;
	/**
	 * Size last given to the SurfaceView's layout, computed by set_videosize.
	 */
	private float mVideoWidth, mVideoHeight;
	/**
	 * Screen size in pixels, read in onCreate and again on each orientation change.
	 */
	private int Device_Width, Device_Height;
	/**
	 * Resume point in milliseconds: from the "Bookmark" extra, replaced by set_bookmark on pause
	 * and set to 0 when the user declines to resume.
	 */
	private long getBookmark;
	

	/**
	 * Milliseconds passed to subtitles_modify per sync button press; 200 ms is the 0.2 s the toast
	 * reports.
	 */
	private static final int SYNC_UP = 200;
	private static final int SYNC_DOWN = -200;
	private boolean touchbool;
	/**
	 * A tap toggles the controls only while this is at most 3; each ACTION_UP resets it to 0.
	 */
	private int touch_counter;
	/**
	 * Set by onVideoSizeChanged and onPrepared, cleared by doCleanUp before each playVideo and on
	 * destroy.
	 */
	private boolean mIsVideoSizeKnown = false;
	private boolean mIsVideoReadyToBePlayed = false;
	/**
	 * Armed by the first back key release so a second one leaves; any touch on the screen disarms
	 * it.
	 */
	private boolean isFinish = false;
    /**
     * Loop condition of the ticker thread; playVideo sets it once playback starts, and onResume
     * restarts the player and a new thread only when it is set.
     */
    private boolean isRunning = false;
    /**
     * Current size mode as last applied by set_videosize; rotation and hiding the controls reapply
     * it.
     */
    private boolean full_screen_check = false;
    /**
     * playVideo builds the player only while this is false, so a second surfaceCreated does not
     * open the file again.
     */
    private boolean First_check = false;
	
    /**
     * Created on the activity's main thread during construction, so handleMessage runs there and
     * may touch views and the player; the ticker thread only posts empty messages to it. Each tick
     * refreshes the seek bar, the position and clock labels, applies a held seek button and, with
     * subtitles on, the current cue.
     */
    Handler progress_handler = new Handler(){
        public void handleMessage(Message msg){
         
         SBar_video.setProgress(mMediaPlayer.getCurrentPosition());
         setCurrentPosition();
         time_set();
         
         seek_button();
         
         if(PRE_SUBTITLES_SHOW) {
        	 show_subtitles();	 
         }
        }
    };
	
	/**
	 * Order matters: set_default_preference must run first because the orientation, brightness,
	 * subtitle and top bar steps below read the PRE_ fields it fills. Playback does not start
	 * here; it waits for surfaceCreated.
	 */
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 화면 계속 켜놓기.
		
		
		set_default_preference();
		
		// Any other orientation value requests nothing and leaves the system default.
		if(PRE_ORIENTATION.equals("LANDSCAPE")) {
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if(PRE_ORIENTATION.equals("SENSOR")) {
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		else if(PRE_ORIENTATION.equals("PORTRAIT")) {
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// Read before the title width below and before set_videosize uses them.
		Device_Width = getResources().getDisplayMetrics().widthPixels;
		Device_Height = getResources().getDisplayMetrics().heightPixels;
		
		mPreview = (SurfaceView) findViewById(R.id.surface);
		holder = mPreview.getHolder();
		
		
		// Registering the callback is what leads to playVideo, through surfaceCreated.
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// Cleared before input_subtitles, which sets whichever tracks it finds.
		useSmi_UNKNOWN = false;
		useSmi_EN = false;
		useSmi_KR = false;
		useSRT = false;
		forward = false;
		backwards = false;
		
		battery_text = (TextView) findViewById(R.id.text_battery);
		
		battery = (ImageView) findViewById(R.id.img_battery);
		
		current_time = (TextView) findViewById(R.id.text_current_time);
		
		end_time = (TextView) findViewById(R.id.text_end_time);
		
		subtitle_KR = (TextView) findViewById(R.id.subtitle_KR);
		subtitle_EN = (TextView) findViewById(R.id.subtitle_EN);
		subtitle_UNKNOWN = (TextView) findViewById(R.id.subtitle_UNKNOWN);
		
		now_time = (TextView) findViewById(R.id.text_time);
		
		title = (TextView) findViewById(R.id.text_title);
		title.setSelected(true); //셀렉트 흘러가게 하기 해주는 명령어.
		// Title width is the screen width less 350 px, e.g. 930 px on a 1280 px wide screen;
		// onConfigurationChanged repeats this after rotation.
		title_size = Device_Width - 350;
		title.setWidth(title_size);  //텍스트뷰의 길이를 정해주는 명령어.
		
		// All three subtitle views start hidden; show_subtitles makes one visible when its
		// checkbox is ticked.
		subtitle_KR.setVisibility(View.GONE);
		subtitle_EN.setVisibility(View.GONE);
		subtitle_UNKNOWN.setVisibility(View.GONE);
		
		// 볼륨 세이크바 만들기.
		am = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);
 		// The volume bar covers the music stream's own range and starts at its current level, so
 		// progress maps one to one onto volume steps.
 		int vol_max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
 		int vol_current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
 		
 		volume = (VerticalSeekBar)findViewById(R.id.SBar_vol);
 		volume.setMax(vol_max);
 		volume.setProgress(vol_current);
 		// Stays hidden until btn_vol is pressed.
 		volume.setVisibility(View.INVISIBLE);
 		
 		
		bright = (SeekBar) findViewById(R.id.SBar_bright); 
		w = getWindow(); 
		br = getWindow().getAttributes();
		
		// The bar gets the preference times 100, e.g. "0.5" becomes 50; the value is then parsed
		// again because screen_brightness was overwritten by the scaled number, and the raw
		// fraction goes to the window.
		screen_brightness = Float.parseFloat(PRE_BRIGHT);
		screen_brightness = screen_brightness*100;
		bright.setProgress((int)screen_brightness);
		
		screen_brightness =  Float.parseFloat(PRE_BRIGHT);
		br.screenBrightness = screen_brightness;
		w.setAttributes(br);

 		SBar_video = (SeekBar)findViewById(R.id.SBar_video); //동영상 seekbar
 		

 		btn_vol = (ImageButton) findViewById(R.id.btn_vol_up);
 		// setAlpha(150) out of 255 leaves the buttons partly see-through over the video.
 		btn_vol.setAlpha(150);
 		btn_play = (ImageButton) findViewById(R.id.btn_play);
 		btn_play.setAlpha(150);
 		btn_backwards = (ImageButton) findViewById(R.id.btn_backwards);
 		btn_backwards.setAlpha(150);
 		btn_forward = (ImageButton) findViewById(R.id.btn_forward);
 		btn_forward.setAlpha(150);
 		
 		btn_sync_up = (ImageButton) findViewById(R.id.btn_sync_up);
 		btn_sync_up.setAlpha(150);
 		btn_sync_down = (ImageButton) findViewById(R.id.btn_sync_down);
 		btn_sync_down.setAlpha(150);
 		
 		ChboxKor = (CheckBox) findViewById(R.id.check_kor);
 		ChboxEng = (CheckBox) findViewById(R.id.check_eng);
 		ChboxEtc = (CheckBox) findViewById(R.id.check_etc);
 		
 		btn_subtitle = (ImageButton) findViewById(R.id.btn_subtitle);
 		btn_fullscreen = (ImageButton) findViewById(R.id.btn_fullscreen);
 		
 		
 		
 		linear = (LinearLayout) findViewById(R.id.setting_linear);
 		linear2 = (LinearLayout) findViewById(R.id.setting_linear2);
 		linear2.setClickable(true); //layout에 onTouch가 작동되게 만들어 준다.
 		
 		
 		// 각 ImageButton에 ontoucheventlistener 만들기.
 		btn_vol.setOnTouchListener(mTouchEvent);
 		btn_play.setOnTouchListener(mTouchEvent);
 		btn_backwards.setOnTouchListener(mTouchEvent);
 		btn_forward.setOnTouchListener(mTouchEvent);
 		btn_sync_up.setOnTouchListener(mTouchEvent);
 		btn_sync_down.setOnTouchListener(mTouchEvent);
 		btn_subtitle.setOnTouchListener(mTouchEvent);
 		btn_fullscreen.setOnTouchListener(mTouchEvent);
 		
 		setting_center = (LinearLayout) findViewById(R.id.setting_center);
 		// The subtitle settings panel starts hidden; btn_subtitle opens it and a tap on the screen
 		// closes it.
 		setting_center.setVisibility(View.GONE);
 		setting_center.setClickable(true); //layout에 onTouch가 작동되게 만들어 준다.
 		
 		surface_layout = (LinearLayout) findViewById(R.id.Surface_linear);
 		surface_layout.setGravity(Gravity.CENTER);
 		
		// Missing keys give null for the strings and 0 for the numbers, so a missing bookmark
		// means play from the start; with no extras at all sample_path stays empty.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			sample_path = extras.getString("filename");
			
			getDuration = extras.getInt("Duration");
			getId = extras.getInt("Id");
			getBookmark = extras.getLong("Bookmark");
			video_title = extras.getString("video_title");
			title.setText(video_title);
			
			if(PRE_SUBTITLES_SHOW) {
				
				// Reads sample_path set just above, so it must come after it; size and colour
				// apply to all three subtitle views and must parse as an integer and a colour.
				input_subtitles();
				
				subtitle_KR.setTextSize(Integer.parseInt(PRE_SUBTITLES_SIZE));
				subtitle_EN.setTextSize(Integer.parseInt(PRE_SUBTITLES_SIZE));
				subtitle_UNKNOWN.setTextSize(Integer.parseInt(PRE_SUBTITLES_SIZE));
				
				subtitle_KR.setTextColor(Color.parseColor(PRE_SUBTITLES_COLOR));
				subtitle_EN.setTextColor(Color.parseColor(PRE_SUBTITLES_COLOR));
				subtitle_UNKNOWN.setTextColor(Color.parseColor(PRE_SUBTITLES_COLOR));
			}
		}
		
		if(sample_path.equals("")) {
		}
	
		// With the top bar preference off, the top bar is hidden now and only shown together with
		// the controls on a tap; with it on, it stays visible.
		if(!PRE_TOP_BAR) {
			linear.setVisibility(View.GONE);
		}
		
		// The lower control bar starts hidden until the first tap.
		linear2.setVisibility(View.GONE);
		
		// Dragging pauses playback; onProgressChanged records each position and releasing seeks
		// there and resumes. The ticker's own setProgress calls also pass through
		// onProgressChanged, so curDuration holds the latest progress whoever set it.
		SBar_video.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				 curDuration = progress;
				 
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				//서비스의 재생이 일시 정지 되도록 함
				 mMediaPlayer.pause();
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				//실제 재생 시 바로 실행되게끔 함.
				if(!mMediaPlayer.isPlaying()){
					
					mMediaPlayer.seekTo(curDuration);
		          	mMediaPlayer.start();
		          	btn_play.setBackgroundResource(R.drawable.pause);
		            }
				
			}
			
		});
		
		volume.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
				
				// Flag 0 sets the volume without showing the system volume panel; the icon shows
				// mute only at 0.
				am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				
				if(progress>0) {
					btn_vol.setBackgroundResource(R.drawable.sound);
					}
				else {
					btn_vol.setBackgroundResource(R.drawable.mute);
					}
			}

			@Override
			public void onStartTrackingTouch(VerticalSeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(VerticalSeekBar seekBar) {
				
				// The bar hides again when the drag ends.
				volume.setVisibility(View.INVISIBLE);
				
			}
			
		});
		
		bright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				if(progress<=5)  // 최소 보기보다 가시성을 위해처리.
					progress = 5;
				
				// Progress is clamped up to 5 above, so the window never gets less than 0.05
				// brightness; e.g. progress 80 gives 0.8.
				screen_brightness = progress * 0.01f;
				br.screenBrightness = screen_brightness;
				w.setAttributes(br);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		});
		
	};
	
	/**
	 * Gets the battery level from the sticky battery broadcast; a missing level extra counts as 0.
	 */
	BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			int level = intent.getIntExtra("level", 0);
			onBatteryChanged(level);
		}

		}
	};
	
	/**
	 * The receiver is unregistered here because onResume registers it. Interrupting the sleep
	 * throws inside the thread, which ends it. isRunning stays true so the next onResume restarts
	 * playback and a fresh thread. Without a player (no surface yet, or a video that could not be
	 * opened) there is nothing to pause or save.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		unregisterReceiver(mBatInfoReceiver);
		
		if(mMediaPlayer != null) {
			mMediaPlayer.pause();
			background.interrupt();
			set_bookmark();
		}
		// Hides the exit hint so it does not stay up after leaving.
		finishToast.cancel();
	
		
	}
	
	
	
	/**
	 * The ticker is interrupted before the player is released, as its messages read the player;
	 * the ready flags are cleared last.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		background.interrupt();
		releaseMediaPlayer();
		doCleanUp();


	}
		
	@Override
	protected void onResume() {
		super.onResume();
		
		// Registered here and unregistered in onPause, so battery updates arrive only while the
		// screen is in front; the sticky broadcast delivers the current level right away.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED) );
		//배터리 리시버 등록.
		
		background = new Thread(new Runnable(){
	         public void run(){
	             try{
	            	 On_sub = true;
	                 while(isRunning)
	                 {
	                     Thread.sleep(250);
	                     progress_handler.sendMessage(progress_handler.obtainMessage());
	                    }
	                
	             }
	             
	             catch(Throwable t){
	                         
	                     }
	                 }
	             });
		
		// False on the first resume, when playVideo has not yet run; true after any pause, so
		// playback and the ticker resume here.
		if(isRunning) {
            mMediaPlayer.start();
            background.start();
        
        }

		
	}
	
	/**
	 * Shows the percentage and picks an icon by band: up to 20, 40, 65, 90 and 100 get battery_5
	 * down to battery_1, e.g. 55 gets battery_3_color; a level above 100 leaves the icon
	 * unchanged.
	 */
	public void onBatteryChanged(int level) {

		battery_text.setText(String.valueOf(level)+"%");
		
		if(level<=20) {
					battery.setBackgroundResource(R.drawable.battery_5_color);}
			else if(level<=40) {
					battery.setBackgroundResource(R.drawable.battery_4_color);}
			else if(level<=65) {
					battery.setBackgroundResource(R.drawable.battery_3_color);}
			else if(level<=90) {
					battery.setBackgroundResource(R.drawable.battery_2_color);}
				else if(level<=100) {
					battery.setBackgroundResource(R.drawable.battery_1_color);}
			
			
		}
	
	/**
	 * Builds the two reusable toasts and loads every preference with its default; the sync toast's
	 * first text uses sync_now, still 0 here, and is replaced on each sync press.
	 */
	public void set_default_preference(){
		
		
		finishToast = Toast.makeText(getApplicationContext(), "'뒤로가기'를 한번더 눌러 종료하십시오.", Toast.LENGTH_LONG);

		syncToast = Toast.makeText(getApplicationContext(), "기본씽크 : " + String.valueOf(sync_now), Toast.LENGTH_SHORT);
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		 
		
		PRE_FULLSCREEN = sharedPref.getBoolean("auto_fullscrren", false);
		PRE_COUNTINUE = sharedPref.getBoolean("auto_countiue", false);
		PRE_SUBTITLES_SHOW = sharedPref.getBoolean("subtitles_show", true);
		
		PRE_BRIGHT = sharedPref.getString("screen_bright", "0.5");
		PRE_ORIENTATION = sharedPref.getString("screen_orientation", "LANDSCAPE");
		PRE_SEEK_SPEED = sharedPref.getString("seek_speed", "5");
		PRE_SUBTITLES_SIZE = sharedPref.getString("subtitles_size", "20");
		PRE_SUBTITLES_COLOR = sharedPref.getString("subtitles_color", "#FFFFFF");
		PRE_TOP_BAR = sharedPref.getBoolean("top_bar", true);
		
		Log.d("PRE_COUNTINUE", String.valueOf(PRE_COUNTINUE));
		Log.d("PRE_SUBTITLES_SHOW", String.valueOf(PRE_SUBTITLES_SHOW));
		Log.d("PRE_BRIGHT", PRE_BRIGHT);
		Log.d("PRE_ORIENTATION", PRE_ORIENTATION);
		Log.d("PRE_SEEK_SPEED", PRE_SEEK_SPEED);
		Log.d("PRE_SUBTITLES_SIZE", PRE_SUBTITLES_SIZE);
		Log.d("PRE_SUBTITLES_COLOR", PRE_SUBTITLES_COLOR);
		Log.d("PRE_TOP_BAR", String.valueOf(PRE_TOP_BAR));
		
	}
	
	/**
	 * Called from surfaceCreated; doCleanUp clears the ready flags first. The body runs only once
	 * per activity: it sizes the seek bar from the intent duration, opens and prepares the player
	 * on the surface, starts at the bookmark, starts the ticker made in onResume and then lets
	 * dialog_question decide whether playback continues.
	 */
	private void playVideo() {
		
		
		doCleanUp();
		try {
			if(!First_check){
				
			SBar_video.setProgress(0);
			SBar_video.setMax(getDuration);
			
			//서울 표준시간
			TimeZone timezone = TimeZone.getTimeZone("Etx/GMT-9");
			// TimeZone.setDefault changes the default zone for the whole process, which the
			// HH:mm:ss formats here and in setCurrentPosition use when they format a millisecond
			// count as a Date.
			TimeZone.setDefault(timezone);
			
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			Date date = new Date(getDuration);
			// The duration is shown as the clock time of Date(getDuration) in that default zone.
			end_time.setText(sdf.format(date));

			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(sample_path);
			mMediaPlayer.setDisplay(holder);
			// setDataSource and prepare throw if the file cannot be opened, landing in the catch
			// below; prepare blocks until the file is ready.
			mMediaPlayer.prepare();
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnVideoSizeChangedListener(this);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			
			startVideoPlayback();
			
			// isRunning is set before the thread starts so its loop does not exit at once.
			isRunning = true;
            background.start();
            First_check = true;
			
			// Runs right after the start so the player is paused while the resume question is
			// open.
			dialog_question();
			

            
			}
			
			
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
			// A video that cannot be opened closes the player.
			mMediaPlayer.release();
			mMediaPlayer = null;
			finish();
		}
	}
	
	/**
	 * Pauses the freshly started player; with the continue preference on it resumes at once from
	 * wherever startVideoPlayback put it, otherwise confirm_dialog asks first.
	 */
	public void dialog_question() { //처음에 후일재생 할 것인지 물어보기.
		
		First_check = true;
		mMediaPlayer.pause();
		
		if(PRE_COUNTINUE) {
			mMediaPlayer.start();
		}
		else {
			confirm_dialog();
		}
	}
             
          
	 /**
	  * The end of the video acts like a back press, closing the screen with the fade animation.
	  */
	 @Override
	 public void onCompletion(MediaPlayer mp) {
	        Log.d(TAG, "onCompletion called");
	        
	        onBackPressed();
	        overridePendingTransition(R.anim.fade, R.anim.hold);
	        
	    }
	 
	 /**
	  * A zero width or height is ignored and leaves the previous size.
	  */
	 @Override	    
	 public void onVideoSizeChanged(MediaPlayer mp, int width, int height) { //화면 사이즈가 바뀔때 호출 
	        Log.v(TAG, "onVideoSizeChanged called");
	        if (width == 0 || height == 0) {
	            Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
	            return;
	        }
	        mIsVideoSizeKnown = true;
	        
	        // Native size is stored before set_videosize, which scales from it.
	        Basic_Width = width; 
	        Basic_Height = height; 

			// Each size report reapplies the preferred mode, so a toggle made earlier is replaced;
			// the button icon shows the mode it will switch to.
			if(PRE_FULLSCREEN) {
				
				set_videosize(true);
				btn_fullscreen.setBackgroundResource(R.drawable.orignalscreen);
			}
			else {
				set_videosize(false);
				btn_fullscreen.setBackgroundResource(R.drawable.fullscreen);
			}

	       if (mIsVideoReadyToBePlayed) {
	        }
		
	    }

	 /**
	  * Only records readiness; playback is started by playVideo, not here.
	  */
	 @Override
	    public void onPrepared(MediaPlayer mediaplayer) {
	        Log.d(TAG, "onPrepared called");
	        mIsVideoReadyToBePlayed = true;
	        if (mIsVideoReadyToBePlayed ) {
	        }
	    }

	    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	        Log.d(TAG, "surfaceChanged called");
	        
	        
 	    }

	    /**
	     * Losing the surface closes the activity rather than keeping the player for a new one.
	     */
	    public void surfaceDestroyed(SurfaceHolder holder) {
	        Log.d(TAG, "surfaceDestroyed called");
	        finish();
	    }


	    public void surfaceCreated(SurfaceHolder holder) {
	        Log.d(TAG, "surfaceCreated called");
	        playVideo();
	    }

	    /**
	     * stop, reset and release in that order, then null so onPause and other checks see no
	     * player.
	     */
	    private void releaseMediaPlayer() {
	        if (mMediaPlayer != null) {
	            mMediaPlayer.stop();
	        	mMediaPlayer.reset();
	        	mMediaPlayer.release();
	        	mMediaPlayer = null;
	        }
	    }

	    /**
	     * Clears the two readiness flags; called before each playVideo and on destroy.
	     */
	    private void doCleanUp() {
	        mIsVideoReadyToBePlayed = false;
	        mIsVideoSizeKnown = false;
	        
	        

	    }

	    /**
	     * A positive bookmark is cast to int and sought to before starting; 0 or less starts from
	     * the beginning.
	     */
	    private void startVideoPlayback() {
	        Log.v(TAG, "startVideoPlayback");
	            
	            
	            if(getBookmark > 0) {  // 이어 보기할 때.
	            	
	            	mMediaPlayer.seekTo((int)getBookmark);
	 	            mMediaPlayer.start();
	            }
	            else {  //처음으로 볼때.
	            	mMediaPlayer.start();
					
				}
	    }
	    
	    /**
	     * Writes the current position into the BOOKMARK column of the video's MediaStore row,
	     * keyed by the Id extra, and keeps the same value in getBookmark.
	     */
	    public void set_bookmark() {
	    	
	    	
	    	Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getId);
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.BOOKMARK, mMediaPlayer.getCurrentPosition());
			getContentResolver().update(uri, values, null, null);
			
			getBookmark = mMediaPlayer.getCurrentPosition();
	    	
	    }
	    
	    
		/**
		 * Formats the wall clock as year-month-day hour:minute in the fixed GMT+9 zone, whatever
		 * zone the device uses.
		 */
		public void time_set() {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);
			Date dTime = new Date();

			TimeZone t = TimeZone.getTimeZone("GMT+9");
			sdf.setTimeZone(t);
			
			String sTime = sdf.format(dTime);
			
			now_time.setText(sTime);
		
		}
		
		public void battery() {
			
		}
		
		/**
		 * Called on every tick; while a seek button is held it jumps PRE_SEEK_SPEED seconds each
		 * time. With the default "5" that is 5000 ms per 250 ms tick, about 20 s of video per
		 * second held. start resumes playback if it was paused.
		 */
		public void seek_button() {
			if(forward == true) {
				mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + (1000 * Integer.parseInt(PRE_SEEK_SPEED)));
				mMediaPlayer.start();
				
			}
			else if(backwards == true) {
				mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() - (1000 * Integer.parseInt(PRE_SEEK_SPEED)));
				mMediaPlayer.start();
				
				}
			
		}
		
		/**
		 * Shows the player position as the HH:mm:ss clock time of Date(position) in the process
		 * default zone set by playVideo.
		 */
		public void setCurrentPosition(){
			
			long time = mMediaPlayer.getCurrentPosition();
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			Date date = new Date(time);
			current_time.setText(dateFormat.format(date));
		}	
		
		/**
		 * Both orientations do the same work: re-read the screen size, resize the title, and
		 * reapply the current size mode so the video fits the new dimensions. Other orientation
		 * values change nothing.
		 */
		public void onConfigurationChanged(Configuration _newConfig)
		{ 
			super.onConfigurationChanged(_newConfig); 
			 
			if(_newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) 
			{  
				Log.d("화면전환","ORIENTATION_LANDSCAPE");

				Device_Width = getResources().getDisplayMetrics().widthPixels;
				Device_Height = getResources().getDisplayMetrics().heightPixels;
				
				title.setSelected(true); 
				title_size = Device_Width - 350;
				title.setWidth(title_size); // 자동 리사이징 해주는 명령어
				
				if(full_screen_check) {
					
					set_videosize(true);
				}
				else if(!full_screen_check) {
					
					set_videosize(false);
				}
				
				
			} 
			else if(_newConfig.orientation==Configuration.ORIENTATION_PORTRAIT) 
			{ 
				
				Log.d("화면전환","ORIENTATION_PORTRAIT");
				
				Device_Width = getResources().getDisplayMetrics().widthPixels;
				Device_Height = getResources().getDisplayMetrics().heightPixels;
			
				title.setSelected(true); 
				title_size = Device_Width - 350;
				title.setWidth(title_size); // 자동 리사이징 해주는 명령어 
				
				if(full_screen_check) {
					
					set_videosize(true);
				}
				else if(!full_screen_check) {
					
					set_videosize(false);
				}
				
			} 
		} 

		/**
		 * Touches that reach the activity toggle the overlay. A press cancels the exit hint and
		 * disarms the back key, so leaving takes two fresh presses. A release first closes an open
		 * subtitle panel; otherwise it shows or hides the control bars, and hiding also closes the
		 * volume bar and panel and reapplies the size mode. Other actions return false.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) { //화면 터치를 했을 때
			
			
			super.onTouchEvent(event); 
			int action = event.getAction(); 
			
			if(action == MotionEvent.ACTION_DOWN) { //손가락이 눌렸을 때
				
				touchbool = true;
				
				finishToast.cancel();
				isFinish = false;
			
				
				} 
			else if(action == MotionEvent.ACTION_UP) { //손가락이 떼졌을 때
				
				if(setting_center.getVisibility() == View.VISIBLE) {
					
					setting_center.setVisibility(View.GONE);
				}
				else if (linear2.getVisibility() == View.GONE && touch_counter<=3) { //컨트롤 화면이 안 보일때.
					
					if(!PRE_TOP_BAR) {
						linear.setVisibility(View.VISIBLE);
					}
					linear2.setVisibility(View.VISIBLE);
				}
				
				else if (linear2.getVisibility() == View.VISIBLE && touch_counter<=3) { 
					
					if(!PRE_TOP_BAR) {
						linear.setVisibility(View.GONE);
					}
					linear2.setVisibility(View.GONE);
					volume.setVisibility(View.INVISIBLE);
					setting_center.setVisibility(View.GONE);
					
					if(full_screen_check) {
						
						set_videosize(true);
					}
					else if(!full_screen_check) {
						
						set_videosize(false);
					}	
				}
				touch_counter = 0;
				touchbool = false;
			}
			else {
				return false;
			}
			
			return true;
		
		} 

		/**
		 * Back is handled on release: the first shows the exit hint and the break makes it return
		 * true, consuming the key. Volume keys and other keys reach the default handling.
		 */
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) { 
			int currentVolume;
			 
			switch (keyCode) { 

			// Volume keys update the volume bar, then get the default handling.
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_UP:
				currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC); 
				volume.setProgress(currentVolume); 
				return super.onKeyUp(keyCode, event);

			case KeyEvent.KEYCODE_BACK:
				
				if (!isFinish) {
					
					isFinish = true;
					finishToast.show();
					break;
				}
				// No break here: the second press, while isFinish holds, sets the fade transition
				// and falls into default, whose super.onKeyUp performs the normal back action.
				overridePendingTransition(R.anim.fade, R.anim.hold);

			default: 
				return super.onKeyUp(keyCode, event);

			} 
			return true; 

		}
		
		/**
		 * Sets the SurfaceView size. Full mode stretches to the screen, ignoring aspect ratio.
		 * Otherwise it starts from the native size and shrinks to the screen width if wider, else
		 * to the screen height if taller, keeping the ratio; a smaller video keeps its native
		 * size. E.g. on 1280x720, 1920x1080 gives 1280x720 and 640x960 gives 480x720. Floats are
		 * truncated to int pixels.
		 */
		public void set_videosize(boolean full) {
			
			
			mVideoWidth = Basic_Width;
			mVideoHeight = Basic_Height;

			surface_layout.setGravity(Gravity.CENTER);
			
			if(full) {
				
				full_screen_check = true;
				
				mVideoWidth = Device_Width;
				mVideoHeight = Device_Height;
			}
			
			else if(Basic_Width > Device_Width){ //가로 크기가 더 작을 경우 !
					mVideoWidth = Device_Width;
					mVideoHeight = mVideoWidth;
					mVideoHeight *= Basic_Height / Basic_Width;
				}
			else if (Basic_Height > Device_Height){ //세로 크기가 더 작을 경우 !
					mVideoHeight = Device_Height;
					mVideoWidth = mVideoHeight;
					mVideoWidth *= Basic_Width / Basic_Height;
				}
			// The mode flag is recorded both ways, so callers reapplying full_screen_check restore
			// the last choice.
			if(!full) {
			
				full_screen_check = false;
			}
			
						
			// The new size goes through the existing layout params of the SurfaceView inside the
			// centring surface_layout.
			ViewGroup.LayoutParams lp = mPreview.getLayoutParams();
		    lp.width = (int) mVideoWidth;
		    lp.height = (int) mVideoHeight;
		    
		    mPreview.setLayoutParams(lp);
			
		}
		
		/**
		 * Only a non-zero bookmark raises the question. The dialog cannot be dismissed without an
		 * answer: Yes starts from the bookmark startVideoPlayback already sought to; No zeroes the
		 * bookmark, seeks to 0 and starts. With no bookmark playback just starts.
		 */
		public void confirm_dialog() { //처음에 계속볼 것인지 다시볼 것인지 물어보기.
			
			
			// 처음에 후일재생을 물어보도록 한다.
			if(getBookmark != 0) {  // 이어 보기.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(Html.fromHtml("재생중 중단된 시점이있습니다.<br>이어 보시겠습니까?"))
				    	   .setCancelable(false)
				    	   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    		   public void onClick(DialogInterface dialog, int id) {
				    		 
				    		   
				    			   mMediaPlayer.start();
				    		   
				    	   }
				    	   })
				    	   .setNegativeButton("No", new DialogInterface.OnClickListener()  {                  
				    		 
				    		   public void onClick(DialogInterface dialog, int id) {
				    			   
				    			   getBookmark = 0;
				    			   mMediaPlayer.seekTo((int)getBookmark);
				    			   
				    			     
				    			   dialog.cancel();
				    			   mMediaPlayer.start();
				    			   
				    			   
				    	   }
				    	   });
				    	   AlertDialog alert = builder.create();
				    	   alert.show();
			}
			else {
				
				mMediaPlayer.start(); //처음부터 재생.
			}
			
			
		}
		
		/**
		 * Counts the tracks found. With more than one, a dialog offers all (English plus Korean,
		 * or the unclassified track when there is no Korean), English only, or Korean only
		 * (Korean, else the unclassified track). With exactly one, a toast reports it and its view
		 * is shown, an SRT using subtitle_UNKNOWN. Every path starts playback.
		 */
		public void subtitles_dialog() {
			
			
			int counter = 0;

			if(useSmi_EN) { counter++;}
			if(useSmi_KR) { counter++;}
			if(useSmi_UNKNOWN) { counter++;}
			if(useSRT) { counter++;}
			
			if(counter > 1) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(Html.fromHtml("통합 자막이 확인 되었습니다."))
			    	   .setCancelable(false)
			    	   .setPositiveButton("모두", new DialogInterface.OnClickListener() {
			    		   public void onClick(DialogInterface dialog, int id) {
			    		 
			    		   
			    			   subtitle_EN.setVisibility(View.VISIBLE);
			    			   if(useSmi_KR) { subtitle_KR.setVisibility(View.VISIBLE); }
			    			   else if(useSmi_UNKNOWN) { subtitle_UNKNOWN.setVisibility(View.VISIBLE); }
				    		   
			    			   
			    			   mMediaPlayer.start();
			    		   
			    	   }
			    	   })
			    	   .setNeutralButton("영어만", new DialogInterface.OnClickListener()  {
			    		   public void onClick(DialogInterface dialog, int id) {
			    			   
			    			   subtitle_EN.setVisibility(View.VISIBLE);
			    			   mMediaPlayer.start();

			    			   dialog.cancel();
			    		   
				    	   }
				    	   }).setNegativeButton("한글만", new DialogInterface.OnClickListener() {                  
				    		 
				    		   public void onClick(DialogInterface dialog, int id) {
				    			   
				    			   if(useSmi_KR) { subtitle_KR.setVisibility(View.VISIBLE); }
				    			   else if(useSmi_UNKNOWN) { subtitle_UNKNOWN.setVisibility(View.VISIBLE); }
				    			   mMediaPlayer.start();
				    			     
				    			   dialog.cancel();
				    			   
				    			   
				    	   }
				    	   });
				    	   AlertDialog alert = builder.create();
				    	   alert.show();
			    	   
			}
			else if(counter == 1) {
				
				Toast.makeText(this, "단일 자막이 확인 되었습니다.", Toast.LENGTH_SHORT).show();
				
    			   if(useSmi_KR) { subtitle_KR.setVisibility(View.VISIBLE); }
    			   else if(useSmi_EN) { subtitle_EN.setVisibility(View.VISIBLE); }
    			   else if(useSmi_UNKNOWN) { subtitle_UNKNOWN.setVisibility(View.VISIBLE); }
    			   else if(useSRT) { subtitle_UNKNOWN.setVisibility(View.VISIBLE); }
				
				mMediaPlayer.start();
			}
			else {
				
				mMediaPlayer.start();
			}
			
			
		}
		
		/**
		 * Passes millisec to settime of every cue in each loaded SMI list and in the SRT list.
		 */
		public void subtitles_modify(int millisec) {
			
			
			// Lists whose flag is clear are skipped, so a list that was never created is not
			// touched.
			if(useSmi_EN) {
				for(int i = 0; i < parsedSmi_EN.size(); i++) {

					parsedSmi_EN.get(i).settime(millisec);
				}
			}
			if(useSmi_KR) {
				for(int i = 0; i < parsedSmi_KR.size(); i++) {
	
					parsedSmi_KR.get(i).settime(millisec);
				}
			}
			if(useSmi_UNKNOWN) {
				for(int i = 0; i < parsedSmi_UNKNOWN.size(); i++) {
					
					parsedSmi_UNKNOWN.get(i).settime(millisec);
				}
			}
			if(useSRT) {
				for(int i = 0; i < SRT.size(); i++) {
					
					SRT.get(i).settime(millisec);
				}
			}
			
		}
		
		/**
		 * Looks beside the video for a file of the same name with a .smi extension, then .srt; an
		 * SMI file wins when both exist. SMI cues go into three lists by class marker and SRT cues
		 * into SRT, each as a start time with text, and matching checkboxes are ticked. With
		 * neither file, the SMI flags are cleared.
		 */
		public void input_subtitles() {
			
			// 동영상과 같은 이름의 smi 또는 srt 자막 파일을 읽는다.
			
			String name = sample_path.substring(0, sample_path.lastIndexOf("."));
			
			String filePath = name + ".smi";
			File file = new File(filePath);
			
			String SRTPath = name + ".srt";
			File SRTFile = new File(SRTPath);
			
			if (file.isFile() && file.canRead()) {

				long time1 = -1, time2 = -1, time3 = -1;
				String text1 = null, text2 = null, text3 = null;
				boolean smistart1 = false;
				boolean smistart2 = false;
				boolean smistart3 = false;
				
				parsedSmi_UNKNOWN = new ArrayList<smiData>();
				parsedSmi_EN = new ArrayList<smiData>();
				parsedSmi_KR = new ArrayList<smiData>();
				
				FileInputStream fis = null; 

				try {
					fis = new FileInputStream(file);
					
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}

				String charset = null;

				String defaultEncoding = "euc-kr";

				byte[] BOM = new byte[4];

				try {

					// Only the first four bytes are read, to pick a charset from the byte-order
					// marks tested below; any other start falls back to euc-kr. The stream is
					// closed and the file is reopened with that charset for the real read.
					fis.read(BOM, 0, 4);
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				if ((BOM[0] & 0xFF) == 0xEF && (BOM[1] & 0xFF) == 0xBB && (BOM[2] & 0xFF) == 0xBF) {

					charset = "UTF-8";//utf-8

				} else if ((BOM[0] & 0xFF) == 0xFE && (BOM[1] & 0xFF) == 0xFF) {

					charset = "UTF-16BE"; //utf-16 big endian

				} else if ((BOM[0] & 0xFF) == 0xFF && (BOM[1] & 0xFF) == 0xFE
						&& ((BOM[2] & 0xFF) != 0x00 || (BOM[3] & 0xFF) != 0x00)) {

					charset = "UTF-16LE";//utf-16 little endian

				} else if ((BOM[0] & 0xFF) == 0x00 && (BOM[1] & 0xFF) == 0x00
						&& (BOM[2] & 0xFF) == 0xFE && (BOM[3] & 0xFF) == 0xFF) {

					charset = "UTF-32BE";

				} else if ((BOM[0] & 0xFF) == 0xFF && (BOM[1] & 0xFF) == 0xFE
						&& (BOM[2] & 0xFF) == 0x00 && (BOM[3] & 0xFF) == 0x00) {

					charset = "UTF-32LE";

				} else {

					charset = defaultEncoding;
				}

				if (charset != null) {

					try {
						
						BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
						
						// Each list starts with a blank cue at time 0, so no text shows before the
						// first cue.
						parsedSmi_EN.add(new smiData(0, ""));
						parsedSmi_UNKNOWN.add(new smiData(0, ""));
						parsedSmi_KR.add(new smiData(0, ""));
						
						
						while (true) {

							String s = in.readLine();
							if (s == null)
								break;

							Log.d("S의값", s);
							// Three independent state machines, one per class marker in the SYNC
							// line: E into parsedSmi_EN, U into parsedSmi_UNKNOWN, K into
							// parsedSmi_KR. A matching SYNC line stores the open cue and opens a
							// new one; useSmi_EN turns true only here, when a Class=E SYNC arrives
							// while an E cue is still open.
							if (s.contains("<SYNC") && s.contains("Class=E")) {
								if (smistart1) {
									
									parsedSmi_EN.add(new smiData(time1, text1));
									
									useSmi_EN = true;
									Log.d("parsedSmi_EN 입력되는 text의 값", String.valueOf(text1));
									Log.d("parsedSmi_EN 입력되는 time의 값", String.valueOf(time1));
								}
								
								// Time is the text between the first '=' and the first '>'; the
								// text keeps what follows the second '>'. E.g. a line whose SYNC
								// tag holds Start=1500, followed by a P tag and then Hello, gives
								// time 1500 and text Hello. The time part must be digits only or
								// parseInt throws.
								time1 = Integer.parseInt(s.substring(s.indexOf("=") + 1, s.indexOf(">")));
								Log.d("parsedSmi_EN time의값", String.valueOf(time1));
								text1 = s.substring(s.indexOf(">") + 1, s.length());
								
								Log.d("parsedSmi_EN text1의값", String.valueOf(text1));
								text1 = text1.substring(text1.indexOf(">") + 1, text1.length());
								
								Log.d("parsedSmi_EN text2의값", String.valueOf(text1));
								
								smistart1 = true;

							}
							else if (smistart1) {
								// A SYNC line of another class ends this cue: it is stored, and
								// the state resets until the next Class=E line.
								if (s.contains("<SYNC")) {
									
									parsedSmi_EN.add(new smiData(time1, text1));
									
									Log.d("parsedSmi_EN 입력되는 text의 값", String.valueOf(text1));
									Log.d("parsedSmi_EN 입력되는 time의 값 그리고 입력 마무리", String.valueOf(time1));
									smistart1 = false;
									time1 = -1;
									

								} else {
									// Lines between SYNC lines are added to each open cue's text
									// with no separator; line-break tags stay in and are rendered
									// later by Html.fromHtml.
									text1 += s;
									Log.d("parsedSmi_EN 입력되기 직전 text의 값", String.valueOf(text1));

								}
							}
							
////////////////////////////////////////////////////////////////////////////////////////////// 영어 중간 입력 라인.
							
							if (s.contains("<SYNC") && s.contains("Class=U")) {
								// Same handling for the U class, stored in parsedSmi_UNKNOWN and
								// flagged by useSmi_UNKNOWN.
								if (smistart2) {
									
									parsedSmi_UNKNOWN.add(new smiData(time2, text2));
									
									useSmi_UNKNOWN = true;
									Log.d("parsedSmi_UNKNOWN 입력되는 text의 값", String.valueOf(text2));
									Log.d("parsedSmi_UNKNOWN 입력되는 time의 값", String.valueOf(time2));
								}
								
								time2 = Integer.parseInt(s.substring(s.indexOf("=") + 1, s.indexOf(">")));
								Log.d("parsedSmi_UNKNOWN time의값", String.valueOf(time2));
								text2 = s.substring(s.indexOf(">") + 1, s.length());
								
								Log.d("parsedSmi_UNKNOWN text1의값", String.valueOf(text2));
								text2 = text2.substring(text2.indexOf(">") + 1, text2.length());
								
								Log.d("parsedSmi_UNKNOWN text2의값", String.valueOf(text2));
								
								smistart2 = true;

							}
							else if (smistart2) {
								if (s.contains("<SYNC")) {
									
									parsedSmi_UNKNOWN.add(new smiData(time2, text2));
									
									Log.d("parsedSmi_UNKNOWNCC 입력되는 text의 값", String.valueOf(text2));
									Log.d("parsedSmi_UNKNOWNCC 입력되는 time의 값 그리고 입력 마무리", String.valueOf(time2));
									smistart2 = false;
									time2 = -1;
									

								} else {
									text2 += s;
									Log.d("parsedSmi_UNKNOWN 입력되기 직전 text의 값", String.valueOf(text2));

								}
							}
							
////////////////////////////////////////////////////////////////////////////////////////////// 기타 중간 입력 라인.
							
							
							if (s.contains("<SYNC") && s.contains("Class=K")) {
								// Same handling for the K class, stored in parsedSmi_KR and
								// flagged by useSmi_KR.
								if (smistart3) {
									
									parsedSmi_KR.add(new smiData(time3, text3));
									
									useSmi_KR = true;
									Log.d("parsedSmi_KR 입력되는 text의 값", String.valueOf(text3));
									Log.d("parsedSmi_KR 입력되는 time의 값", String.valueOf(time3));
								}
								time3 = Integer.parseInt(s.substring(s.indexOf("=") + 1, s.indexOf(">")));
								Log.d("parsedSmi_KR time의값", String.valueOf(time3));
								text3 = s.substring(s.indexOf(">") + 1, s.length());
								
								Log.d("parsedSmi_KR text1의값", String.valueOf(text3));
								text3 = text3.substring(text3.indexOf(">") + 1, text3.length());
								
								Log.d("parsedSmi_KR text2의값", String.valueOf(text3));
								
								smistart3 = true;

							}
							else if (smistart3) {
								if (s.contains("<SYNC")) {
									
									parsedSmi_KR.add(new smiData(time3, text3));
									
									Log.d("parsedSmi_KR 입력되는 text의 값", String.valueOf(text3));
									Log.d("parsedSmi_KR 입력되는 time의 값 그리고 입력 마무리", String.valueOf(time3));
									smistart3 = false;
									time3 = -1;
									

								} else {
									text3 += s;	
									Log.d("parsedSmi_KR 입력되기 직전 text의 값", String.valueOf(text3));

								}
							}
							
							
							// Ticks the boxes of tracks found so far, so show_subtitles draws
							// them; repeating this each line changes nothing once ticked.
							if(useSmi_EN) { ChboxEng.setChecked(true); }
							if(useSmi_KR) { ChboxKor.setChecked(true); }
							if(useSmi_UNKNOWN) { ChboxEtc.setChecked(true); }
							
						}
						
						// At the end of the file, each class's open cue is added as a SYNC line of
						// another class would add it.
						if(smistart1) { parsedSmi_EN.add(new smiData(time1, text1)); }
						if(smistart2) { parsedSmi_UNKNOWN.add(new smiData(time2, text2)); }
						if(smistart3) { parsedSmi_KR.add(new smiData(time3, text3)); }

						in.close();
			    }
				catch(IOException e){
			        // A read or charset error prints the exception and ends the whole process with
			        // status 1.
			        System.err.println(e);
			        System.exit(1);
			    }
				}
				
			}
			else if(SRTFile.isFile() && SRTFile.canRead()) { //SRT파일이 있을 때
				
				// An SRT file is treated as one unclassified track shown under the etc checkbox.
				useSRT = true;
				ChboxEtc.setChecked(true);
				
				try {
					// Read as MS949 text, without the byte-order check used for SMI.
					BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(SRTFile), "MS949"));
					
					boolean ON = false;
					boolean inputing = false;
					boolean inputing_cont = false;
					
					String start_text = null, end_text = null, text = null;
					
					SRT = new ArrayList<smiData>();
					// Like the SMI lists, it starts with a blank cue at time 0.
					SRT.add(new smiData(0, ""));
					
					while (true) {

						String s = in.readLine();
						
						if (s == null) {	
							break;
						}

						Log.d("S의 값", s);
						
						// A timing line contains "->", as in 00:01:05,250 --> 00:01:07,000. The
						// start is the text before the space ahead of the first '-'; the end
						// begins two characters after '>'. Each is reduced to its digits, giving
						// 000105250 and 000107000 for srt_millis.
						if(s.contains("->")) {
							String temp = s.substring(0, s.indexOf("-")-1);

							start_text = temp.substring(0, temp.indexOf(":")); // 시각(분)
							start_text += temp.substring(temp.indexOf(":")+1, temp.indexOf(":")+3); // 분
							start_text += temp.substring(temp.indexOf(":")+4, temp.indexOf(",")); // 초
							start_text += temp.substring(temp.indexOf(",")+1, temp.length()); // 초 뒤의 밀리세컨드 부분
							
							temp = s.substring(s.indexOf(">")+2, s.length());
							
							end_text = temp.substring(0, temp.indexOf(":")); // 시각(분)
							end_text += temp.substring(temp.indexOf(":")+1, temp.indexOf(":")+3); // 분
							end_text += temp.substring(temp.indexOf(":")+4, temp.indexOf(",")); // 초
							end_text += temp.substring(temp.indexOf(",")+1, temp.length()); // 초 뒤의 밀리세컨드 부분
							
							inputing = true;

							Log.d("text의 값", String.valueOf(start_text));
							Log.d("text의 값", String.valueOf(end_text));
							
							}
						else {
							
							// 숫자로만 된 줄(자막 번호)인지 확인한다.
							ON = true;
							// The loop stops at the first non-digit. An empty line never enters
							// it, so ON stays true and a blank line counts like a cue number.
							for(int i = 0; ON && i < s.length(); i++){
								char a = s.charAt(i);
								ON = Character.isDigit(a);
							}
							if(!(ON)) {
								
								// The first text line after a timing line replaces text; later
								// ones are added after a space, e.g. Hello then world gives Hello
								// world.
								if(inputing && inputing_cont) { text += " ";
								text += s;
								}
								else if(inputing) { text = s;
								inputing_cont = true;
								}
								
							}
							else {
								
								// A number or blank line after text closes the cue: it adds the
								// text at the start time and an empty cue at the end time, so gaps
								// between cues show nothing.
								if(inputing) {
								SRT.add(new smiData(srt_millis(start_text), text));
								SRT.add(new smiData(srt_millis(end_text), ""));	
								Log.d("입력되는 시작시간의 값",  String.valueOf(Long.parseLong(start_text)));
								Log.d("입력되는 끝시간의 값",  String.valueOf(Long.parseLong(end_text)));
								Log.d("입력되는텍스트의 값",  String.valueOf(text));
								
								inputing = false;
								inputing_cont = false;
								}
							}
						}
						
					}
					
					// A file that does not end with a blank line still closes its last cue.
					if(inputing) {
						SRT.add(new smiData(srt_millis(start_text), text));
						SRT.add(new smiData(srt_millis(end_text), ""));
					}
					
					in.close();
					
				}
				catch(IOException e){
			        System.err.println(e); System.exit(1);
			    }
				
			}
			
			else {
				
				// No subtitle file: the SMI flags are cleared; the SRT flag is already false from
				// onCreate.
				useSmi_UNKNOWN = false;
				useSmi_EN = false;
				useSmi_KR = false;
			}
			
		}
		
		/**
		 * The SRT time as input_subtitles joins its digits, HHMMSSmmm, in milliseconds:
		 * "000105250" (00:01:05,250) gives 65250.
		 */
		private static long srt_millis(String hhmmssmmm) {
			long t = Long.parseLong(hhmmssmmm);
			// t/10000000 is the hours and t/100000%100 the minutes; the last five digits SSmmm,
			// read as one number, are already milliseconds, e.g. 05250 is 5250.
			return t / 10000000 * 3600000 + t / 100000 % 100 * 60000 + t % 100000;
		}
		
		/**
		 * Called on each tick while subtitles are on. For each box, ticked shows its view with the
		 * cue getSyncIndex finds at the current position and unticked hides it. The etc box shows
		 * the unclassified SMI track when flagged, else the SRT track.
		 */
		public void show_subtitles() {
			
			
			
			// A ticked box shows nothing where no SMI file was loaded.
			if(ChboxKor.isChecked() && parsedSmi_KR != null) {
					subtitle_KR.setVisibility(View.VISIBLE);
					int countSmi = getSyncIndex(mMediaPlayer.getCurrentPosition(), "KR");
					subtitle_KR.setText(Html.fromHtml(parsedSmi_KR.get(countSmi).gettext()));

			}
			else if(!ChboxKor.isChecked()) { subtitle_KR.setVisibility(View.GONE); }
			
			
			
			if(ChboxEng.isChecked() && parsedSmi_EN != null) {
				subtitle_EN.setVisibility(View.VISIBLE);
				int countSmi = getSyncIndex(mMediaPlayer.getCurrentPosition(), "EN");
				subtitle_EN.setText(Html.fromHtml(parsedSmi_EN.get(countSmi).gettext()));

			}
			else if(!ChboxEng.isChecked()) { subtitle_EN.setVisibility(View.GONE); }
			
			
			
			
			if(ChboxEtc.isChecked()) {
				
				if(useSmi_UNKNOWN) {
					subtitle_UNKNOWN.setVisibility(View.VISIBLE);
					int countSmi = getSyncIndex(mMediaPlayer.getCurrentPosition(), "UNKNOWN");
					subtitle_UNKNOWN.setText(Html.fromHtml(parsedSmi_UNKNOWN.get(countSmi).gettext()));
				
				} else if(useSRT) {
					subtitle_UNKNOWN.setVisibility(View.VISIBLE);
					int countSmi = getSyncIndex(mMediaPlayer.getCurrentPosition(), "SRT");
					subtitle_UNKNOWN.setText(Html.fromHtml(SRT.get(countSmi).gettext()));
				}
			}
			else if(!ChboxEtc.isChecked()) { subtitle_UNKNOWN.setVisibility(View.GONE); }
			
			
			
		}
		
		/**
		 * Binary search for the last cue whose time is at or before playTime. The list must be
		 * sorted by time. For times 0, 1000, 4000, 6000 and playTime 5000, it checks m=1, then m=2,
		 * and returns 2. Reaching the last index returns that index, and any miss returns 0.
		 */
		public int getSyncIndex(long playTime, String Type) {
			int m, l, h;
			
			
			// Each of the four branches runs the same search over one list: KR, EN, UNKNOWN or
			// SRT.
			if(Type.equals("KR")) {
				l = 0;
				h = parsedSmi_KR.size() - 1;
				
				while (l <= h && On_sub) {

					m = (l + h) / 2;
					Log.d(" m 값", String.valueOf(m)); // BaseLine
					Log.d(" m+1 값", String.valueOf(m + 1)); // 다음으로 넘어가는 이중검수 수치 값.
					if (m == parsedSmi_KR.size() - 1) {
						Log.d("그냥 마지막 값 리턴 m 값", String.valueOf(m));
						return m;

					}
					// Cue m is current when playTime lies in the half-open range from its time to
					// the next cue's time; SRT end entries carry empty text, so gaps land on a
					// blank cue.
					if (parsedSmi_KR.get(m).gettime() <= playTime && playTime < parsedSmi_KR.get(m + 1).gettime()) {

						Log.d("리턴 m 값", String.valueOf(m));
						return m;
					} else if (playTime >= parsedSmi_KR.get(m + 1).gettime()) { // 큰 것은 뒤로 보낸다.

						// Past the next cue's start the answer lies to the right; before this
						// cue's start, to the left.
						l = m + 1;

					} else {// 작은 것은 앞으로 보낸다.

						h = m - 1;

					}

				}
			}
			else if(Type.equals("EN")) {
				
				l = 0;
				h = parsedSmi_EN.size() - 1;
				
				while (l <= h && On_sub) {

					m = (l + h) / 2;
					Log.d(" m 값", String.valueOf(m)); // BaseLine
					Log.d(" m+1 값", String.valueOf(m + 1)); // 다음으로 넘어가는 이중검수 수치 값.
					if (m == parsedSmi_EN.size() - 1) {
						Log.d("그냥 마지막 값 리턴 m 값", String.valueOf(m));
						return m;

					}
					if (parsedSmi_EN.get(m).gettime() <= playTime && playTime < parsedSmi_EN.get(m + 1).gettime()) {

						Log.d("리턴 m 값", String.valueOf(m));
						return m;
					} else if (playTime >= parsedSmi_EN.get(m + 1).gettime()) { // 큰 것은 뒤로 보낸다.

						l = m + 1;

					} else {// 작은 것은 앞으로 보낸다.

						h = m - 1;

					}

				}
			
			}
			else if(Type.equals("UNKNOWN")) {
				
				l = 0;
				h = parsedSmi_UNKNOWN.size() - 1;
				
				while (l <= h && On_sub) {

					m = (l + h) / 2;
					Log.d(" m 값", String.valueOf(m)); // BaseLine
					Log.d(" m+1 값", String.valueOf(m + 1)); // 다음으로 넘어가는 이중검수 수치 값.
					if (m == parsedSmi_UNKNOWN.size() - 1) {
						Log.d("그냥 마지막 값 리턴 m 값", String.valueOf(m));
						return m;

					}
					if (parsedSmi_UNKNOWN.get(m).gettime() <= playTime && playTime < parsedSmi_UNKNOWN.get(m + 1).gettime()) {

						Log.d("리턴 m 값", String.valueOf(m));
						return m;
					} else if (playTime >= parsedSmi_UNKNOWN.get(m + 1).gettime()) { // 큰 것은 뒤로 보낸다.

						l = m + 1;

					} else {// 작은 것은 앞으로 보낸다.

						h = m - 1;

					}

				}
			}
			else if(Type.equals("SRT")) {
				
				l = 0;
				h = SRT.size() - 1;
				
				while (l <= h && On_sub) {

					m = (l + h) / 2;
					Log.d(" m 값", String.valueOf(m)); // BaseLine
					Log.d(" m+1 값", String.valueOf(m + 1)); // 다음으로 넘어가는 이중검수 수치 값.
					if (m == SRT.size() - 1) {
						Log.d("그냥 마지막 값 리턴 m 값", String.valueOf(m));
						return m;

					}
					if (SRT.get(m).gettime() <= playTime && playTime < SRT.get(m + 1).gettime()) {

						Log.d("리턴 m 값", String.valueOf(m));
						return m;
					} else if (playTime >= SRT.get(m + 1).gettime()) { // 큰 것은 뒤로 보낸다.

						l = m + 1;

					} else {// 작은 것은 앞으로 보낸다.

						h = m - 1;

					}

				}
			}
			
			// Reached for an unknown Type, when On_sub is false, or when the search runs out;
			// index 0 is the blank opening cue in every list input_subtitles builds.
			return 0;
			
		}

		

		/**
		 * The ticker thread, replaced by a new one in every onResume and interrupted by onPause
		 * and onDestroy.
		 */
		private Thread background;

		/**
		 * Battery icon whose background onBatteryChanged sets.
		 */
		private ImageView battery;
	    
	    /**
	     * Shared by the eight overlay buttons. Presses toggle the volume bar, toggle play and
	     * pause, and start a held seek; releases end a held seek, toggle full screen, open or
	     * close the subtitle panel and shift subtitles. It always returns true, consuming every
	     * event, so the buttons' own click handling never runs.
	     */
	    private View.OnTouchListener mTouchEvent = new View.OnTouchListener(){ 
	    	
	        public boolean onTouch(View v, MotionEvent event) { 
	            // The cast holds because every view registered with this listener is an
	            // ImageButton.
	            ImageButton b = (ImageButton) v; 

	            int action = event.getAction();
				switch(action) {
				
				case MotionEvent.ACTION_DOWN:
					
					if(b==btn_vol) {
						
						if(volume.getVisibility() == View.INVISIBLE) {
							
							volume.setVisibility(View.VISIBLE);
						}
						else if(volume.getVisibility() == View.VISIBLE){
							
							volume.setVisibility(View.INVISIBLE);

						}
					}
					
					else if(b==btn_play) {
						// The icon shows pause while playing and play while paused.
						if(!mMediaPlayer.isPlaying()) { 
							btn_play.setBackgroundResource(R.drawable.pause);
							mMediaPlayer.start(); 
							
						}
						else if(mMediaPlayer.isPlaying()) { 
							btn_play.setBackgroundResource(R.drawable.play);
							mMediaPlayer.pause(); 
							
						}
					}
					
					else if(b==btn_forward){
                    	
                    	// Held state only; seek_button does the jumping on each tick until the
                    	// release clears it.
                    	forward = true;                		
                		btn_forward.setBackgroundResource(R.drawable.forward_pressed);

	                }
                    else if(b==btn_backwards){
                    	
                    	backwards = true;
     	                btn_backwards.setBackgroundResource(R.drawable.backwards_pressed);

	                }
					
					break;
				
				// Moves are ignored but still consumed by the return below.
				case MotionEvent.ACTION_MOVE:
					break;
				
				case MotionEvent.ACTION_UP:
					
					if(b==btn_vol) {
						
						}
					
	                else if(b==btn_forward){
                    	
                    	forward = false;                		
                		btn_forward.setBackgroundResource(R.drawable.forward);

	                }
                    else if(b==btn_backwards){
                    	
                    	backwards = false;
     	                btn_backwards.setBackgroundResource(R.drawable.backwards);

	                }

                    else if(b==btn_fullscreen) {
                    	
                    	
						// The icon switches to the mode the next press will select.
						if(full_screen_check) {
							btn_fullscreen.setBackgroundResource(R.drawable.fullscreen);
							set_videosize(false);
						}
						else if(!full_screen_check){
							btn_fullscreen.setBackgroundResource(R.drawable.orignalscreen);
							set_videosize(true);
						}
						
					}
                    
                    
                    else if(b==btn_subtitle){
                       
                    	// Opening the panel hides the lower control bar, and the top bar too when
                    	// it is not pinned by preference.
                    	if(setting_center.getVisibility() == View.GONE) {
                    		
                    		setting_center.setVisibility(View.VISIBLE);
            					if(!PRE_TOP_BAR) {
            						linear.setVisibility(View.GONE);
            					}
            					linear2.setVisibility(View.GONE);
                    		
                    	}
                    	else if(setting_center.getVisibility() == View.VISIBLE) {
                    		 
                    		setting_center.setVisibility(View.GONE);
                    	}
                    	
                    }
                    else if(b==btn_sync_up){
                       
                    	// Shifts every loaded cue by +200 ms through subtitles_modify and adds 0.2
                    	// s to the shown offset.
                    	subtitles_modify(SYNC_UP);
                    	sync_now = sync_now + 0.2f;
                    	String strNumber = String.format("%.1f", sync_now);
                    	
                    	// The window of plus or minus 0.1 means float rounding left after presses
                    	// that cancel out still counts as the default sync. Positive offsets
                    	// report subtitles appearing later, negative ones earlier.
                    	if(-0.1 <= sync_now && sync_now <= 0.1) {
                    		
                    		syncToast.setText("현재자막은 기본싱크 입니다");
                    	}
                    	else if(sync_now > 0) {
                    		
                    		syncToast.setText("자막이 "+strNumber+"초 늦게 나타납니다");
                    	}
                    	else if (sync_now < 0){
                    		
                    		syncToast.setText("자막이 "+strNumber+"초 빨리 나타납니다");	
                    	}
                    	
               	// Cancelling before show makes repeated presses replace the toast rather than
               	// queue up.
               	syncToast.cancel(); //토스트 중첩처리 -_-;
               	syncToast.show();

                    }
                    
                    else if(b==btn_sync_down){
                        
                    	// Mirror of sync up: minus 200 ms to each cue and minus 0.2 s to the shown
                    	// offset, with the same toast rules.
                    	subtitles_modify(SYNC_DOWN);
                    	sync_now = sync_now - 0.2f;
                    	String strNumber = String.format("%.1f", sync_now);
                    	
                    	if(-0.1 <= sync_now && sync_now <= 0.1) {
                    		
                    		syncToast.setText("현재자막은 기본싱크 입니다");
                    	}
                    	else if(sync_now > 0) {
                    		
                    		syncToast.setText("자막이 "+strNumber+"초 늦게 나타납니다");
                    	}
                    	else if (sync_now < 0){
                    		
                    		syncToast.setText("자막이 "+strNumber+"초 빨리 나타납니다");	
                    	}

                    	syncToast.cancel(); //토스트 중첩처리 -_-;
                    	syncToast.show();
	
                    }
					
					break;
				
				
				}
				
	            return true; 
	        } 

		};
		
}
