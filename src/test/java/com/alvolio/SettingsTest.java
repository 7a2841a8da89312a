/*
 * Drives the settings flow from the playlist's menu once a single video has been scanned. Menu
 * item 1 is expected to open preferenceActivity, whose list rows then open three screens in turn,
 * and each screen must hold its preference keys. The last screen is then used to switch
 * simple_list on. After the playlist is paused and resumed, its first row must hide txt1.
 */
package com.alvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test public void settingOpensEachScreenAndTheChosenValueIsUsed() throws Exception {
		Host.install(tmp.getRoot());
		Host.video(tmp.getRoot(), "a.mp4", 1000);
		Host.scan();
		ActivityController<PlaylistActivity> controller = Robolectric.buildActivity(PlaylistActivity.class).setup();
		PlaylistActivity playlist = controller.get();
		// Host.next is given the activity that started the next one and the class the test
		// expects, and its result is used as that activity.
		shadowOf(playlist).clickMenuItem(1);
		preferenceActivity settings = Host.next(playlist, preferenceActivity.class);

		// screens and keys run in parallel: row i of the settings list must open screens[i], and
		// that screen must hold every key in keys[i], spelled exactly as the app spells it.
		Class<?>[] screens = { preference_video.class, preference_subtitles.class, preference_etc.class };
		String[][] keys = { { "auto_fullscrren", "auto_countiue", "top_bar", "screen_bright", "screen_orientation", "seek_speed" },
				{ "subtitles_show", "subtitles_size", "subtitles_color" }, { "simple_list" } };
		// Declared outside the loop so that the last screen opened, preference_etc, is the one
		// clicked below.
		PreferenceActivity screen = null;
		for (int i = 0; i < screens.length; i++) {
			settings.getListView().performItemClick(null, i, 0);
			screen = (PreferenceActivity) Host.next(settings, (Class<? extends Activity>) screens[i]);
			for (String key : keys[i])
				assertNotNull(key, screen.findPreference(key));
		}

		ListView etc = screen.getListView();
		// Row 0 of preference_etc is expected to be simple_list. Clicking it must turn the stored
		// value from its false default to true.
		etc.performItemClick(etc.getChildAt(0), 0, 0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(playlist).getBoolean("simple_list", false));
		// The playlist is paused and resumed so that it can pick up the changed preference before
		// its first row is built again.
		controller.pause().resume();
		ListView list = (ListView) playlist.findViewById(R.id.listt);
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.txt1).getVisibility());
	}
}
