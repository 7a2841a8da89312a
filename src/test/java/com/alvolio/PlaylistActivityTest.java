/*
 * Robolectric tests of PlaylistActivity. Video files are written into temporary external storage,
 * scanned into the media store, and then the activity is opened. Tests read rows by asking the
 * adapter for fresh views, and long-press rows to open the QuickAction popup. They answer the
 * dialogs that follow and check the files, the media store rows, toasts, dialogs and started
 * activities. open creates its files before scanning, so only files present at that point are
 * listed.
 */
package com.alvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File dir;
	ActivityController<PlaylistActivity> controller;
	PlaylistActivity playlist;
	ListView list;

	@Before public void setUp() {
		dir = tmp.getRoot();
		Host.install(dir);
	}

	void open(String... names) throws Exception {
		for (String name : names)
			Host.video(dir, name, 90000);
		Host.scan();
		controller = Robolectric.buildActivity(PlaylistActivity.class).setup();
		playlist = controller.get();
		list = (ListView) playlist.findViewById(R.id.listt);
	}

	View row(int position) {
		// The row is built straight from the adapter with no recycled view, so it reflects the
		// adapter's current data even before the ListView lays out.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	int mediaStoreRows() {
		// Counts every row in the external video table, which is the table the scan fills.
		Cursor rows = playlist.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		int count = rows.getCount();
		rows.close();
		return count;
	}

	/** Long-presses a row and clicks the action at index in the popup. */
	void action(int position, int index) {
		// Long-clicks through the listener directly and takes the popup that was opened last. That
		// popup must hold exactly two actions: index 0 renames and index 1 deletes, as the tests
		// below use them.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		ViewGroup tracks = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
		assertEquals(2, tracks.getChildCount());
		tracks.getChildAt(index).performClick();
		Host.idle(0);
	}

	@Test public void quickActionOpensBelowTheRowOrAboveWhereThereIsNoRoom() throws Exception {
		open("a.mp4", "b.mp4", "c.mp4", "d.mp4", "e.mp4", "f.mp4", "g.mp4");
		// A real press held for 1000 ms on the first row must open a popup and start no activity.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Host.idle(1000);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		Host.idle(0);
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertNull("a long press plays nothing", shadowOf(playlist).getNextStartedActivity());
		// The first row has room below it, so arrow_up shows and the pop-down animation runs. The
		// last visible row opens above, with arrow_down and the pop-up animation. The centre
		// animation is expected because each anchor's midpoint falls in the middle half of the
		// screen.
		for (int position : new int[] { 0, list.getChildCount() - 1 }) {
			boolean above = position > 0;
			list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertEquals(above ? View.GONE : View.VISIBLE, popup.getContentView().findViewById(R.id.arrow_up).getVisibility());
			assertEquals(above ? View.VISIBLE : View.GONE, popup.getContentView().findViewById(R.id.arrow_down).getVisibility());
			assertEquals(above ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center, popup.getAnimationStyle());
		}
	}

	@Test public void noVideoGivesTheToast() throws Exception {
		open();
		assertEquals(0, list.getCount());
		// With no videos the list is empty and exactly one toast is shown.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test public void fullRowsInTitleOrderWithSizeDateAndBookmark() throws Exception {
		File big = new File(dir, "b.avi");
		Host.video(dir, "b.avi", 90000);
		// A 5 MiB file shows "5.0 MB" and a 512 KiB file shows ".5 MB", with no leading zero. Rows
		// come in title order, so a.mp4 is CH.1 even though b.avi was created first.
		new RandomAccessFile(big, "rw").setLength(5 * 1024 * 1024);
		big.setLastModified(1300000000000L);
		new RandomAccessFile(Host.video(dir, "a.mp4", 90000), "rw").setLength(512 * 1024);
		open();
		assertEquals(2, list.getCount());
		assertEquals("CH.1", text(row(0), R.id.txt_ch));
		assertEquals("a.mp4", text(row(0), R.id.txt));
		assertEquals(".5 MB", text(row(0), R.id.txt1));
		View b = row(1);
		assertEquals("CH.2", text(b, R.id.txt_ch));
		assertEquals("b.avi", text(b, R.id.txt));
		assertEquals("5.0 MB", text(b, R.id.txt1));
		assertEquals("2011-03-13 16:06", text(b, R.id.txt2));
		assertEquals("00:01:30", text(b, R.id.txt3));
		assertEquals(View.VISIBLE, b.findViewById(R.id.img).getVisibility());

		android.content.ContentValues bookmark = new android.content.ContentValues();
		bookmark.put(MediaStore.Video.Media.BOOKMARK, 45000);
		// The media store entry with id 1 gets a bookmark of 45000. Then 0.mp4 is added, storage
		// is rescanned, and the activity is paused and resumed. Row 1 must now show that bookmark
		// against a maximum of 90000, which requires the list to be rebuilt on resume.
		playlist.getContentResolver().update(android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), bookmark, null, null);
		Host.video(dir, "0.mp4", 90000);
		Host.scan();
		controller.pause().resume();
		ProgressBar reached = (ProgressBar) row(1).findViewById(R.id.bookmark_progressbar);
		assertEquals(90000, reached.getMax());
		assertEquals(45000, reached.getProgress());
	}

	@Test public void simpleRowsShowOnlyTheNameAndChannel() throws Exception {
		// The simple_list preference is read when the list is built, so it is set before open.
		Host.pref("simple_list", true);
		open("a.mp4");
		View a = row(0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt_ch).getVisibility());
		for (int id : new int[] { R.id.img, R.id.bookmark_progressbar, R.id.txt1, R.id.txt2, R.id.txt3 })
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
	}

	@Test public void tapOpensTheChannelSplashWithTheRowsExtras() throws Exception {
		open("a.mp4", "b.avi");
		// Tapping the second row must start Play_backgound with that row's path, name and
		// duration. Its position is passed as the 1-based string "2".
		shadowOf(list).performItemClick(1);
		Intent it = shadowOf(playlist).getNextStartedActivity();
		assertEquals(Play_backgound.class.getName(), it.getComponent().getClassName());
		assertEquals(new File(dir, "b.avi").getPath(), it.getStringExtra("filename"));
		assertEquals("b.avi", it.getStringExtra("video_title"));
		assertEquals("2", it.getStringExtra("position"));
		assertEquals(90000, it.getIntExtra("Duration", 0));
	}

	/** Renames row 0, which is named from, to to through its quick action. */
	void rename(String from, String to) {
		// The rename dialog's EditText starts with the current name, and Yes applies the new text.
		action(0, 0);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(rename).getView();
		assertEquals(from, name.getText().toString());
		name.setText(to);
		Host.click(rename, AlertDialog.BUTTON_POSITIVE);
	}

	@Test public void renameKeepsTheExtensionOrAsksFirst() throws Exception {
		open("a.mp4");
		// Keeping the extension renames the file at once. A different extension asks first: No
		// keeps c.mp4 and shows one toast, Yes renames the file and the row.
		rename("a.mp4", "c.mp4");
		assertTrue(new File(dir, "c.mp4").exists());
		assertEquals("c.mp4", text(row(0), R.id.txt));

		rename("c.mp4", "c.avi");
		Host.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(new File(dir, "c.mp4").exists());
		assertEquals(1, ShadowToast.shownToastCount());

		rename("c.mp4", "c.avi");
		Host.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(new File(dir, "c.avi").exists());
		assertEquals("c.avi", text(row(0), R.id.txt));
	}

	@Test public void deleteAsksThenRemovesTheRowTheFileAndTheMediaStoreEntry() throws Exception {
		open("a.mp4", "b.avi");
		// No keeps the row and the file and shows one toast. Yes removes the row, the file and its
		// media store entry, leaving b.avi as row 0.
		action(0, 1);
		Host.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, list.getCount());
		assertTrue(new File(dir, "a.mp4").exists());
		assertEquals(1, ShadowToast.shownToastCount());

		action(0, 1);
		Host.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getCount());
		assertEquals("b.avi", text(row(0), R.id.txt));
		assertFalse(new File(dir, "a.mp4").exists());
		assertEquals(1, mediaStoreRows());
	}

	@Test public void aboutOnFirstRunAndTheMenu() throws Exception {
		open("a.mp4");
		// The about dialog shows on first run and closes on OK. A second launch must not show it
		// again, so only one dialog has been shown. Menu item 1 opens preferenceActivity, item 2
		// shows the about dialog and item 3 shows the help dialog.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutCustomDialog && about.isShowing());
		about.findViewById(R.id.OkButton).performClick();
		assertFalse(about.isShowing());
		Robolectric.buildActivity(PlaylistActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		shadowOf(playlist).clickMenuItem(1);
		assertEquals(preferenceActivity.class.getName(), shadowOf(playlist).getNextStartedActivity().getComponent().getClassName());
		shadowOf(playlist).clickMenuItem(2);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutCustomDialog && ShadowDialog.getLatestDialog().isShowing());
		shadowOf(playlist).clickMenuItem(3);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof HelpCustomDialog && help.isShowing());
		help.findViewById(R.id.OkButton).performClick();
		assertFalse(help.isShowing());
	}
}
