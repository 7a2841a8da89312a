/*
 * Runs the app by hand from its launcher activity. It waits for the splash to start the next
 * activity, builds the playlist from that intent and prints each row's visible texts, plus the
 * texts of any dialog still showing. texts walks a view tree depth first and keeps only visible
 * views.
 */
package com.alvolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app from its launcher activity with -Dvideos=DIR as external storage,
 * and prints the playlist's rows and the dialog that is open.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test public void start() {
		// The videos property defaults to ".", so without it the current working directory is used
		// as the folder.
		Host.install(new File(System.getProperty("videos", ".")).getAbsoluteFile());
		VideoTVplayerActivity splash = Robolectric.buildActivity(VideoTVplayerActivity.class).setup().get();
		Intent intent = null;
		// Polls in 100-step idles, up to 100000 in total, until the splash has started something.
		// If nothing starts, intent stays null.
		for (int waited = 0; intent == null && waited < 100000; waited += 100) {
			Host.idle(100);
			intent = shadowOf(splash).getNextStartedActivity();
		}
		// The started intent is only recorded, so the playlist has to be built from it here.
		PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
		ListView list = (ListView) playlist.findViewById(R.id.listt);
		System.out.println("Playlist: " + list.getAdapter().getCount() + " rows");
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(texts(list.getAdapter().getView(i, null, list)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
	}

	/** The texts that a view shows, in layout order. */
	static String texts(View view) {
		// A hidden view yields nothing and its children are skipped. A row whose txt1 is GONE
		// therefore prints only its other texts.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		// Each TextView ends the walk at that view and adds its text with a " | " separator, so a
		// row with two labels prints as "A | B | ".
		if (view instanceof TextView)
			return ((TextView) view).getText() + " | ";
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
		return texts.toString();
	}
}
