/*
 * Robolectric tests of VideoActivity, driven the way a user drives it. setUp scans one 90-second
 * video into the media store. Each test then opens the player through Host.play, which also
 * creates the surface and stops the background tick thread. After that a test presses views, sends
 * keys and broadcasts, sets preferences, or gives ticks through progress_handler, and checks the
 * shadow MediaPlayer, the views, the window and the media store. play fetches the activity and its
 * player again on each call, so one test can reopen the player after changing a preference.
 */
package com.alvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Each test gets a fresh folder as external storage, so a scan sees only the files that test
	 * creates.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File video;
	ActivityController<VideoActivity> controller;
	VideoActivity player;
	MediaPlayer mp;

	@Before public void setUp() throws Exception {
		Host.install(tmp.getRoot());
		video = Host.video(tmp.getRoot(), "clip.mp4", 90000);
		Host.scan();
	}

	void play(long bookmark) throws Exception {
		controller = Host.play(video, bookmark);
		player = controller.get();
		// The MediaPlayer is read by reflection from the private field mMediaPlayer. Renaming that
		// field breaks every test in this class.
		mp = Host.field(player, "mMediaPlayer");
	}

	static void touch(View view, int action) {
		// Sends a touch at (1,1) straight to the given view, without passing through its parents.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	/** Where the player is, or is seeking to: the shadow drops a seek that a pause follows at once. */
	int position() {
		Host.idle(0);
		// getPendingSeek is negative when no seek is waiting, and then the current position is
		// used.
		int seek = shadowOf(mp).getPendingSeek();
		return seek >= 0 ? seek : mp.getCurrentPosition();
	}

	@Test public void playbackStartsFromTheStartAndTheEndCloses() throws Exception {
		play(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(mp.isPlaying());
		assertEquals(90000, ((SeekBar) player.findViewById(R.id.SBar_video)).getMax());
		assertEquals("00:01:30", ((TextView) player.findViewById(R.id.text_end_time)).getText().toString());
		assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.text_title)).getText().toString());
		// Idling 91 seconds, past the 90-second length, lets playback complete, and the activity
		// must then be finishing.
		Host.idle(91000);
		assertTrue(player.isFinishing());

		// This file was never created, so it cannot be opened, and the player must close itself.
		controller = Host.play(new File(tmp.getRoot(), "gone.mp4"), 0);
		assertTrue("a video that cannot be opened closes the player", controller.get().isFinishing());
		controller.pause();
	}

	@Test public void resumeQuestionYesKeepsTheBookmarkNoStartsOver() throws Exception {
		play(5000);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// A bookmark of 5000 without auto continue makes the player ask before it plays anything.
		assertFalse(mp.isPlaying());
		Host.click(ask, AlertDialog.BUTTON_POSITIVE);
		assertTrue(mp.isPlaying());
		// Yes resumes at the bookmark, checked to within 50 ms; No in the second round starts
		// again at 0.
		assertEquals(5000, position(), 50);

		play(5000);
		Host.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(mp.isPlaying());
		assertEquals(0, position(), 50);
	}

	@Test public void autoContinueResumesWithoutAsking() throws Exception {
		// The key is spelled exactly as the player reads it; a different spelling leaves the
		// preference unread.
		Host.pref("auto_countiue", true);
		play(5000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(mp.isPlaying());
		assertEquals(5000, position(), 50);
	}

	@Test public void leavingSavesThePositionAsTheBookmark() throws Exception {
		play(0);
		Host.idle(3000);
		controller.pause();
		Cursor row = player.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		row.moveToFirst();
		// Playing 3000 ms from 0 and then pausing the activity must leave 3000 in the BOOKMARK
		// column of the one scanned row.
		assertEquals(3000, row.getLong(row.getColumnIndex(MediaStore.Video.Media.BOOKMARK)));
		row.close();
	}

	@Test public void playPauseAndSeekBarDrag() throws Exception {
		play(0);
		View play = player.findViewById(R.id.btn_play);
		// Each ACTION_DOWN toggles playback. The background then shows the other action: the play
		// icon while paused, the pause icon while playing.
		touch(play, MotionEvent.ACTION_DOWN);
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
		touch(play, MotionEvent.ACTION_DOWN);
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

		SeekBar bar = (SeekBar) player.findViewById(R.id.SBar_video);
		// The SeekBar's own listener is taken from its private field, so a drag can be played out
		// without touch events. Start, set 42000, then stop must seek to 42000 and keep playing.
		SeekBar.OnSeekBarChangeListener drag = Host.field(bar, "mOnSeekBarChangeListener");
		drag.onStartTrackingTouch(bar);
		bar.setProgress(42000);
		drag.onStopTrackingTouch(bar);
		assertTrue(mp.isPlaying());
		assertEquals(42000, position(), 50);
	}

	@Test public void holdingForwardOrBackwardMovesBySeekSpeedATick() throws Exception {
		// seek_speed "3" moves 3000 ms per tick. Two held ticks forward reach 6000, a tick after
		// release stays at 6000, and one tick held backward returns to 3000.
		Host.pref("seek_speed", "3");
		play(0);
		View forward = player.findViewById(R.id.btn_forward);
		touch(forward, MotionEvent.ACTION_DOWN);
		Host.tick(player);
		Host.tick(player);
		assertEquals(6000, position(), 50);
		touch(forward, MotionEvent.ACTION_UP);
		Host.tick(player);
		assertEquals(6000, position(), 50);
		touch(player.findViewById(R.id.btn_backwards), MotionEvent.ACTION_DOWN);
		Host.tick(player);
		assertEquals(3000, position(), 50);
	}

	ViewGroup.LayoutParams size(int width, int height) {
		// Calls the size callback directly and returns the surface's layout params. Those params
		// are changed in place, so the same object also shows later fullscreen toggles.
		player.onVideoSizeChanged(mp, width, height);
		return player.findViewById(R.id.surface).getLayoutParams();
	}

	@Test public void videoSizeFitsTheScreenAndFullscreenToggles() throws Exception {
		play(0);
		int screenWidth = player.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = player.getResources().getDisplayMetrics().heightPixels;
		// A video smaller than the screen keeps its size. One twice the screen shrinks to the
		// screen. A 2w by w video becomes w by w/2. A w/2 by 2h video is scaled to the height,
		// giving w/4 by h, with one pixel allowed for rounding.
		ViewGroup.LayoutParams lp = size(screenWidth / 2, screenHeight / 2);
		assertEquals(screenWidth / 2, lp.width);
		assertEquals(screenHeight / 2, lp.height);
		lp = size(screenWidth * 2, screenHeight * 2);
		assertEquals(screenWidth, lp.width);
		assertEquals(screenHeight, lp.height);
		lp = size(screenWidth * 2, screenWidth);
		assertEquals(screenWidth, lp.width);
		assertEquals(screenWidth / 2, lp.height);
		lp = size(screenWidth / 2, screenHeight * 2);
		assertEquals(screenWidth / 4, lp.width, 1);
		assertEquals(screenHeight, lp.height);

		View full = player.findViewById(R.id.btn_fullscreen);
		// The fullscreen button acts on ACTION_UP. The first press stretches the video to the
		// screen and shows the original-size icon; the second restores the fitted w/4 width.
		touch(full, MotionEvent.ACTION_UP);
		assertEquals(screenWidth, lp.width);
		assertEquals(screenHeight, lp.height);
		assertEquals(R.drawable.orignalscreen, shadowOf(full.getBackground()).getCreatedFromResId());
		touch(full, MotionEvent.ACTION_UP);
		assertEquals(screenWidth / 4, lp.width, 1);
		assertEquals(R.drawable.fullscreen, shadowOf(full.getBackground()).getCreatedFromResId());

		// With auto_fullscrren set, even a 10 by 10 video fills the screen width.
		Host.pref("auto_fullscrren", true);
		play(0);
		assertEquals(screenWidth, size(10, 10).width);

		Host.pref("auto_fullscrren", false);
		// At 800 by 480 pixels, a 600 by 500 video is scaled to height 480 by a factor of 0.96,
		// which gives width 576.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		play(0);
		lp = size(600, 500);
		assertEquals(576, lp.width);
		assertEquals(480, lp.height);
	}

	@Test public void aTapShowsAndHidesTheBars() throws Exception {
		play(0);
		View top = player.findViewById(R.id.setting_linear), controls = player.findViewById(R.id.setting_linear2);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.GONE, controls.getVisibility());
		// A DOWN and UP pair shows the control row and a later UP hides it again, while the top
		// bar stays visible. With top_bar off, the top bar starts hidden and a tap shows it.
		player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(View.VISIBLE, controls.getVisibility());
		player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(View.GONE, controls.getVisibility());
		assertEquals(View.VISIBLE, top.getVisibility());

		Host.pref("top_bar", false);
		play(0);
		top = player.findViewById(R.id.setting_linear);
		assertEquals(View.GONE, top.getVisibility());
		player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(View.VISIBLE, top.getVisibility());
	}

	@Test public void volumeBarSetsTheMusicVolumeAndItsIcon() throws Exception {
		play(0);
		View button = player.findViewById(R.id.btn_vol_up);
		VerticalSeekBar volume = (VerticalSeekBar) player.findViewById(R.id.SBar_vol);
		touch(button, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, volume.getVisibility());
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// A press at the bottom edge gives progress 0, so the volume is 0 and the icon is mute.
		// Moving to y 0 gives the bar's maximum, which must equal the stream volume, and the sound
		// icon. Lifting the finger hides the bar as INVISIBLE.
		volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, volume.getHeight(), 0));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.mute, shadowOf(button.getBackground()).getCreatedFromResId());
		volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 0, 0));
		assertEquals(volume.getMax(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.sound, shadowOf(button.getBackground()).getCreatedFromResId());
		volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 0, 0));
		assertEquals(View.INVISIBLE, volume.getVisibility());
	}

	@Test public void brightnessFromTheSettingAndTheBar() throws Exception {
		// The string "0.3" gives bar progress 30 of 100 and brightness 0.3. Setting 80 gives 0.8,
		// while setting 2 gives 0.05 rather than 0.02.
		Host.pref("screen_bright", "0.3");
		play(0);
		SeekBar bright = (SeekBar) player.findViewById(R.id.SBar_bright);
		assertEquals(30, bright.getProgress());
		assertEquals(0.3f, player.getWindow().getAttributes().screenBrightness, 0.001f);
		bright.setProgress(80);
		assertEquals(0.8f, player.getWindow().getAttributes().screenBrightness, 0.001f);
		bright.setProgress(2);
		assertEquals(0.05f, player.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test public void batteryBandsTextAndClock() throws Exception {
		play(0);
		player.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
		Host.idle(0);
		assertEquals("50%", ((TextView) player.findViewById(R.id.text_battery)).getText().toString());
		View icon = player.findViewById(R.id.img_battery);
		// Expected icons: levels 0 to 20 give battery_5, 21 to 40 give battery_4, 65 gives
		// battery_3, 90 gives battery_2, and 100 and 101 give battery_1. Only these levels are
		// checked.
		int[][] bands = { { 0, R.drawable.battery_5_color }, { 20, R.drawable.battery_5_color }, { 21, R.drawable.battery_4_color },
				{ 40, R.drawable.battery_4_color }, { 65, R.drawable.battery_3_color }, { 90, R.drawable.battery_2_color },
				{ 100, R.drawable.battery_1_color }, { 101, R.drawable.battery_1_color } };
		for (int[] band : bands) {
			player.onBatteryChanged(band[0]);
			assertEquals("level " + band[0], band[1], shadowOf(icon.getBackground()).getCreatedFromResId());
		}
		// One tick updates the clock, expected as yyyy-MM-dd HH:mm in GMT+9. The expected text is
		// formatted after the tick, so a minute turning over in between fails the check.
		Host.tick(player);
		java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		clock.setTimeZone(java.util.TimeZone.getTimeZone("GMT+9"));
		assertEquals(clock.format(new java.util.Date()), ((TextView) player.findViewById(R.id.text_time)).getText().toString());
	}

	@Test public void backOnceWarnsTwiceLeaves() throws Exception {
		play(0);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast and keeps the player open; the second one
		// finishes it.
		player.dispatchKeyEvent(down);
		player.dispatchKeyEvent(up);
		assertFalse(player.isFinishing());
		assertTrue(ShadowToast.showedToast("'뒤로가기'를 한번더 눌러 종료하십시오."));
		player.dispatchKeyEvent(down);
		player.dispatchKeyEvent(up);
		assertTrue(player.isFinishing());
	}

	/** A tap on the screen where view is drawn. */
	void tap(View view) {
		int[] at = new int[2];
		// The centre of the view in window coordinates is sent through the decor view, so normal
		// hit-testing decides which view gets the tap.
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View screen = player.getWindow().getDecorView();
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		Host.idle(0);
	}

	@Test public void theControlRowFitsTheScreenAndItsButtonsAnswerTaps() throws Exception {
		// For each of two landscape screen sizes, a tap shows the control row. Every listed
		// control must have a width and lie fully on the screen, and taps must reach the volume
		// and subtitle buttons.
		for (String screen : new String[] { "w800dp-h480dp-land-mdpi", "w1280dp-h720dp-land-mdpi" }) {
			RuntimeEnvironment.setQualifiers(screen);
			play(0);
			player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			Host.idle(0);
			int width = player.getResources().getDisplayMetrics().widthPixels, height = player.getResources().getDisplayMetrics().heightPixels;
			for (int id : new int[] { R.id.btn_backwards, R.id.btn_play, R.id.btn_forward, R.id.text_title, R.id.btn_fullscreen, R.id.btn_subtitle, R.id.btn_vol_up }) {
				View view = player.findViewById(id);
				int[] at = new int[2];
				view.getLocationOnScreen(at);
				assertTrue(screen, view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= width
						&& at[1] >= 0 && at[1] + view.getHeight() <= height);
			}
			tap(player.findViewById(R.id.btn_vol_up));
			assertEquals(View.VISIBLE, player.findViewById(R.id.SBar_vol).getVisibility());
			tap(player.findViewById(R.id.btn_subtitle));
			assertEquals(View.VISIBLE, player.findViewById(R.id.setting_center).getVisibility());
		}
	}

	@Test public void orientationFollowsTheSetting() throws Exception {
		play(0);
		// With no preference set the orientation is landscape; the PORTRAIT preference gives
		// portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		Host.pref("screen_orientation", "PORTRAIT");
		play(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
	}
}
