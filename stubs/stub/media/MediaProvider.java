/*
 * Stand-in for Android's media store provider (authority "media"), which Robolectric does not have:
 * the external video table in an in-memory SQLite database, with the columns that the app reads.
 */
package stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
				+ " title TEXT, duration INTEGER, _size INTEGER, bookmark INTEGER, date_modified INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** A file that is already in the table keeps its row. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_IGNORE));
	}

	/** Updates the one row that the id URI names. */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("video", values, "_id = ?", new String[] { String.valueOf(ContentUris.parseId(uri)) });
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("video", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
