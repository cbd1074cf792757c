/*
 * Stand-in for the device's media database as an app on legacy external storage (target SDK 28)
 * sees it: image rows kept by file path, found by their _data path and inserted with it.
 * Robolectric's own media database models scoped storage and refuses _data, so a run registers
 * this one in its place: Robolectric.setupContentProvider(LegacyMediaStore.class, "media").
 * It holds only what the app's two wallpaper flows call.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class LegacyMediaStore extends ContentProvider
{
	private final List<String> paths = new ArrayList<>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	/**
	 * The _id of the row whose _data is selectionArgs[0], if there is one.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
		// Matches only selectionArgs[0] against stored paths and ignores uri, projection,
		// selection and sort order, unlike Android's media provider, which applies the selection.
		int index = paths.indexOf(selectionArgs[0]);
		if (index >= 0)
			cursor.addRow(new Object[]{index + 1});
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		paths.add(values.getAsString(MediaStore.Images.Media.DATA));
		return ContentUris.withAppendedId(uri, paths.size());
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
