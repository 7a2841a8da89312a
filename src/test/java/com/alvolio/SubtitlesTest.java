/*
 * Tests subtitle loading, display, track toggling, sync shifting and styling in VideoActivity.
 * Each test writes a subtitle file next to clip.mp4 and then opens the player. The helper at seeks
 * the player's media player, then ticks the activity, then reads one subtitle view. It returns
 * null for a hidden view and "" for a visible empty one.
 */
package com.alvolio;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {
	/**
	 * The three classes ENCC, KRCC and UNKNOWNCC each show a line from 1000 ms and blank it at
	 * 3000 ms with &nbsp;. The tests expect them in subtitle_EN, subtitle_KR and subtitle_UNKNOWN.
	 */
	static final String SMI = "<SAMI><BODY>\n"
			+ "<SYNC Start=1000><P Class=ENCC>Hello\n<SYNC Start=3000><P Class=ENCC>&nbsp;\n"
			+ "<SYNC Start=1000><P Class=KRCC>안녕\n<SYNC Start=3000><P Class=KRCC>&nbsp;\n"
			+ "<SYNC Start=1000><P Class=UNKNOWNCC>Hi\n<SYNC Start=3000><P Class=UNKNOWNCC>&nbsp;\n</BODY></SAMI>\n";
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File video;
	VideoActivity player;

	@Before public void setUp() throws Exception {
		Host.install(tmp.getRoot());
		video = Host.video(tmp.getRoot(), "clip.mp4", 90000);
	}

	/**
	 * The file takes the video's base name, clip, and the player is only opened after it is
	 * written, so each call gives a fresh player for the new file.
	 */
	void subtitles(String name, byte[] bytes) throws Exception {
		Files.write(new File(tmp.getRoot(), name).toPath(), bytes);
		player = Host.play(video, 0).get();
	}

	/** The subtitle that a view shows at ms, or null where the view is hidden. */
	String at(int ms, int view) {
		// mMediaPlayer is reached through Host.field. The seek is followed by idle(0) and a tick
		// so that the view reflects the new position.
		MediaPlayer mp = Host.field(player, "mMediaPlayer");
		mp.seekTo(ms);
		Host.idle(0);
		Host.tick(player);
		TextView text = (TextView) player.findViewById(view);
		// Char 160 is the non-breaking space that &nbsp; produces. It becomes a plain space and is
		// trimmed away, so an &nbsp; cue reads as "".
		return text.getVisibility() == View.VISIBLE ? text.getText().toString().replace((char) 160, (char) 32).trim() : null;
	}

	boolean ticked(int box) {
		return ((CheckBox) player.findViewById(box)).isChecked();
	}

	@Test public void smiTracksShowInTheirOwnViewsInEachEncoding() throws Exception {
		// The same text is tried as UTF-8 with a byte order mark, as UTF-16, which Java writes
		// with one, and as EUC-KR with none. All three must decode alike.
		byte[][] encodings = { ("\uFEFF" + SMI).getBytes("UTF-8"), SMI.getBytes("UTF-16"), SMI.getBytes("EUC-KR") };
		for (byte[] bytes : encodings) {
			subtitles("clip.smi", bytes);
			assertTrue(ticked(R.id.check_eng) && ticked(R.id.check_kor) && ticked(R.id.check_etc));
			assertEquals("Hello", at(2000, R.id.subtitle_EN));
			assertEquals("안녕", at(2000, R.id.subtitle_KR));
			assertEquals("Hi", at(2000, R.id.subtitle_UNKNOWN));
			// At 3000 ms the &nbsp; cue has taken over. At 500 ms no KR cue has started, yet the
			// view stays visible and empty.
			assertEquals("", at(3000, R.id.subtitle_UNKNOWN));
			assertEquals("", at(500, R.id.subtitle_KR));
		}
	}

	@Test public void srtCuesShowFromTheirStartToTheirEnd() throws Exception {
		// Cue 1's two lines must come out as one string. End times are exclusive: 2500 and 67000
		// give "", and 65000 falls just before cue 2's start at 65250.
		subtitles("clip.srt", ("1\n00:00:01,000 --> 00:00:02,500\n첫 줄\n둘째 줄\n\n"
				+ "2\n00:01:05,250 --> 00:01:07,000\nLater").getBytes("MS949"));
		assertTrue(ticked(R.id.check_etc));
		assertEquals("", at(500, R.id.subtitle_UNKNOWN));
		assertEquals("첫 줄 둘째 줄", at(1000, R.id.subtitle_UNKNOWN));
		assertEquals("", at(2500, R.id.subtitle_UNKNOWN));
		assertEquals("", at(65000, R.id.subtitle_UNKNOWN));
		assertEquals("Later", at(65250, R.id.subtitle_UNKNOWN));
		assertEquals("", at(67000, R.id.subtitle_UNKNOWN));
		((CheckBox) player.findViewById(R.id.check_kor)).setChecked(true);
		((CheckBox) player.findViewById(R.id.check_eng)).setChecked(true);
		// With no English or Korean track in an SRT file, ticking those boxes must still leave
		// their views hidden.
		assertNull(at(1000, R.id.subtitle_KR));
		assertNull(at(1000, R.id.subtitle_EN));
	}

	@Test public void syncIndexIsTheLastCueAtOrBeforeThePosition() throws Exception {
		subtitles("clip.smi", SMI.getBytes("EUC-KR"));
		// The index counts the KR cues started at or before the position: 0 before 1000, 1 from
		// 1000 to 2999, and 2 from 3000 on, including far past the end.
		assertEquals(0, player.getSyncIndex(999, "KR"));
		assertEquals(1, player.getSyncIndex(1000, "KR"));
		assertEquals(1, player.getSyncIndex(2999, "KR"));
		assertEquals(2, player.getSyncIndex(3000, "KR"));
		assertEquals(2, player.getSyncIndex(90000, "KR"));
	}

	@Test public void panelUntickHidesATrackAndSyncShiftsTheCues() throws Exception {
		subtitles("clip.smi", SMI.getBytes("EUC-KR"));
		View panel = player.findViewById(R.id.setting_center);
		// A single ACTION_UP event is enough for btn_subtitle to open the setting_center panel.
		player.findViewById(R.id.btn_subtitle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(View.VISIBLE, panel.getVisibility());
		((CheckBox) player.findViewById(R.id.check_eng)).setChecked(false);
		assertNull(at(2000, R.id.subtitle_EN));

		View up = player.findViewById(R.id.btn_sync_up), down = player.findViewById(R.id.btn_sync_down);
		// One up press delays the cues by 200 ms, so the KR line shows from 1200 to 3200: 1100
		// gives "" and 3100 gives the line.
		up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals("자막이 0.2초 늦게 나타납니다", ShadowToast.getTextOfLatestToast());
		assertEquals("", at(1100, R.id.subtitle_KR));
		assertEquals("안녕", at(3100, R.id.subtitle_KR));
		// Two down presses from +200 leave -200, so the line shows from 800 to 2800, and 2800
		// already gives "".
		down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals("자막이 -0.2초 빨리 나타납니다", ShadowToast.getTextOfLatestToast());
		assertEquals("안녕", at(800, R.id.subtitle_KR));
		assertEquals("", at(2800, R.id.subtitle_KR));
	}

	@Test public void sizeColourAndShowFollowTheSettings() throws Exception {
		// The size string "25" must become 25 times scaledDensity in pixels, and "#FFFF00" must
		// equal Color.YELLOW.
		Host.pref("subtitles_size", "25");
		Host.pref("subtitles_color", "#FFFF00");
		subtitles("clip.smi", SMI.getBytes("EUC-KR"));
		TextView kr = (TextView) player.findViewById(R.id.subtitle_KR);
		assertEquals(25 * player.getResources().getDisplayMetrics().scaledDensity, kr.getTextSize(), 0.01);
		assertEquals(Color.YELLOW, kr.getCurrentTextColor());

		// The setting is read when the player opens, so a new player is needed. It must start with
		// check_kor unticked and the KR view hidden.
		Host.pref("subtitles_show", false);
		player = Host.play(video, 0).get();
		assertFalse(ticked(R.id.check_kor));
		assertNull(at(2000, R.id.subtitle_KR));
	}
}
