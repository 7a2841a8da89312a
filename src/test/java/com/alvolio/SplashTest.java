/*
 * Tests the two launch paths. The first path goes from the splash to the playlist: the splash
 * animates, shows a searching ProgressDialog, then starts PlaylistActivity and finishes. Leaving
 * the splash mid-search must close that dialog. The second path runs from a channel screen through
 * blank to VideoActivity, and each hop must carry the row's extras forward.
 */
package com.alvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test public void launchSplashScansThenOpensThePlaylist() throws Exception {
		Host.install(tmp.getRoot());
		Host.video(tmp.getRoot(), "a.mp4", 1000);
		ActivityController<VideoTVplayerActivity> controller = Robolectric.buildActivity(VideoTVplayerActivity.class).setup();
		// Window focus is given first because the background animation is only checked once it has
		// it. No activity may have started yet.
		VideoTVplayerActivity splash = controller.windowFocusChanged(true).get();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.bg).getBackground()).isRunning());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// After idle(20) the latest dialog must be the searching ProgressDialog. After a further
		// idle(50) the splash must have started PlaylistActivity and be finishing, and the last
		// idle(0) must leave the dialog closed.
		Host.idle(20);
		Dialog searching = ShadowDialog.getLatestDialog();
		assertTrue(searching instanceof ProgressDialog);
		Host.idle(50);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Host.idle(0);
		assertFalse(searching.isShowing());
		// The playlist built from the splash's intent must list exactly one row, for a.mp4.
		assertEquals(1, ((android.widget.ListView) Host.next(splash, PlaylistActivity.class).findViewById(R.id.listt)).getCount());
	}

	/**
	 * Nothing is installed here. The test only needs the dialog to be up when the splash is
	 * paused, stopped and destroyed, and the dialog must be gone afterwards.
	 */
	@Test public void leavingWhileSearchingClosesTheDialog() {
		ActivityController<VideoTVplayerActivity> controller = Robolectric.buildActivity(VideoTVplayerActivity.class).setup();
		Host.idle(20);
		Dialog searching = ShadowDialog.getLatestDialog();
		controller.pause().stop().destroy();
		assertFalse(searching.isShowing());
	}

	@Test public void channelSplashThenBlankThenThePlayerWithTheRowsExtras() {
		// The extras copy one playlist row. position "3" is what the channel label must show as
		// "CH.3".
		Intent row = new Intent(RuntimeEnvironment.getApplication(), Play_backgound.class).putExtra("filename", "/v/clip.mp4")
				.putExtra("Duration", 90000).putExtra("Id", 7).putExtra("Bookmark", 5000L).putExtra("video_title", "clip.mp4")
				.putExtra("position", "3");
		Play_backgound channel = Robolectric.buildActivity(Play_backgound.class, row).setup().windowFocusChanged(true).get();
		assertEquals("CH.3", ((TextView) channel.findViewById(R.id.txt_ch)).getText().toString());
		assertTrue(((AnimationDrawable) channel.findViewById(R.id.play_bg).getBackground()).isRunning());
		Host.idle(800);
		assertTrue(channel.isFinishing());
		Intent toBlank = shadowOf(channel).getNextStartedActivity();
		assertEquals(blank.class.getName(), toBlank.getComponent().getClassName());
		// blank gets every extra except position, which only the channel screen uses.
		assertFalse(toBlank.hasExtra("position"));

		// blank is built from toBlank itself, so the extras checked on toPlayer must be the ones
		// passed through it unchanged.
		blank pause = Robolectric.buildActivity(blank.class, toBlank).setup().get();
		Host.idle(400);
		Intent toPlayer = shadowOf(pause).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), toPlayer.getComponent().getClassName());
		assertEquals("/v/clip.mp4", toPlayer.getStringExtra("filename"));
		assertEquals(90000, toPlayer.getIntExtra("Duration", 0));
		assertEquals(7, toPlayer.getIntExtra("Id", 0));
		assertEquals(5000L, toPlayer.getLongExtra("Bookmark", 0));
		assertEquals("clip.mp4", toPlayer.getStringExtra("video_title"));
	}
}
