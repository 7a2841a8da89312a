package com.alvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File dir;

	@Before public void setUp() throws Exception {
		dir = tmp.getRoot();
		Host.install(dir);
	}

	@Test public void listsVideosInTitleOrder() throws Exception {
		Host.video(dir, "b.avi", 1000);
		Host.video(dir, "a.mp4", 1000);
		Host.scan();
		PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
		ListView list = (ListView) playlist.findViewById(R.id.listt);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("a.mp4", ((MyItem) list.getAdapter().getItem(0)).Name);
	}
}
