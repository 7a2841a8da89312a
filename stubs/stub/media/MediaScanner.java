/*
 * Stand-in for Android's media scanner, which Robolectric does not have: on ACTION_MEDIA_MOUNTED with
 * a folder's file: URI it puts the video files under that folder into the media store, then
 * broadcasts ACTION_MEDIA_SCANNER_STARTED and ACTION_MEDIA_SCANNER_FINISHED with that URI.
 */
package stub.media;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MediaScanner extends BroadcastReceiver {
	private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mpg", "mp4", "avi", "mkv", "3gp");

	@Override
	public void onReceive(Context context, Intent intent) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, intent.getData()));
		scan(context.getContentResolver(), new File(intent.getData().getPath()));
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, intent.getData()));
	}

	private static void scan(ContentResolver resolver, File folder) {
		File[] files = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			if (file.isDirectory()) {
				scan(resolver, file);
			} else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase())) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Video.Media.DATA, file.getPath());
				values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
				values.put(MediaStore.Video.Media.TITLE, name.substring(0, dot));
				values.put(MediaStore.Video.Media.SIZE, file.length());
				values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
				values.put(MediaStore.Video.Media.DURATION, duration(file));
				resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
	}

	/** The duration in milliseconds, or 0 where the file gives none. */
	private static long duration(File file) {
		try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
			retriever.setDataSource(file.getPath());
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? 0 : Long.parseLong(duration);
		} catch (IOException | RuntimeException e) {
			return 0;
		}
	}
}
