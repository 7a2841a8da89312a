package com.alvolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.media.MediaProvider;
import stub.media.MediaScanner;

/** The host's part under Robolectric: the media store and scanner stand-ins, storage, video files. */
class Host {
	/** Registers the stand-ins and makes dir the external storage. */
	static void install(File dir) {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addDataScheme("file");
		RuntimeEnvironment.getApplication().registerReceiver(new MediaScanner(), filter);
		ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
	}

	/** A video file that the player can open, durationMs long. */
	static File video(File dir, String name, int durationMs) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), new byte[1024]);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
		return file;
	}

	/** Asks for a scan of external storage, as the launch splash does, and lets it finish. */
	static void scan() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
				Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		idle(0);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	/** The activity that activity started last, created and resumed. */
	static <T extends Activity> T next(Activity activity, Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void pref(String key, Object value) {
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean) edit.putBoolean(key, (Boolean) value); else edit.putString(key, (String) value);
		edit.commit();
	}

	/** One of the player's 250 ms ticks. */
	static void tick(VideoActivity player) {
		player.progress_handler.handleMessage(new Message());
		idle(0);
	}

	/** Opens the player on video as the splash screens hand it on, and lets the surface come. */
	static ActivityController<VideoActivity> play(File video, long bookmark) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
				.putExtra("filename", video.getPath()).putExtra("Duration", 90000).putExtra("Id", 1)
				.putExtra("Bookmark", bookmark).putExtra("video_title", video.getName());
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		surface(controller.get());
		return controller;
	}

	/**
	 * The surface comes: the player opens the video. Its 250 ms ticks are then the test's to give
	 * (VideoActivity.progress_handler), so its own ticking thread is stopped once it has begun.
	 */
	static void surface(VideoActivity player) throws InterruptedException {
		SurfaceView view = (SurfaceView) player.findViewById(R.id.surface);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(view.getHolder());
		Thread ticks = field(player, "background");
		ticks.interrupt();
		ticks.join();
		idle(0);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
