/*
 * Checks sharing and the content provider that serves the shared photos. Both screens are driven
 * through their menus. The next started activity must be a chooser wrapping an ACTION_SEND of a
 * JPEG whose stream URI is the provider URI followed by the asset path. The provider test reads
 * the same asset directly from AssetManager and through the ContentResolver, then compares bytes,
 * type, display name and size. It also checks that a missing name gives no size column and fails
 * to open.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sharing a photo from each screen, and FileAssetProvider that serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/**
	 * FOLDER is the path inside the app's assets; every provider URI below joins these two with a
	 * photo name.
	 */
	private static final String PROVIDER = "content://com.mivorio.dev714841.app763496.provider.FileAssetProvider/";
	private static final String FOLDER = "Gallery134174/gallery_763496_714841_134174/";

	private static byte[] read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}

	private static void assertSharesPhoto(Activity activity, String photo)
	{
		// getNextStartedActivity removes the intent it returns, so each share is asserted once and
		// in the order it happened.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse(PROVIDER + FOLDER + photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareFromTheGridAndTheDetailScreen()
	{
		Gallery134174 grid = Screens.launchGrid();
		// The long-press menu's Share item of the second entry: group 3, id its position.
		RoboMenuItem share = new RoboMenuItem(1);
		share.setGroupId(3);
		assertTrue(grid.onContextItemSelected(share));
		assertSharesPhoto(grid, "photo2.jpg");

		// Index 2 is zero-based, hence photo3.jpg; the context item that follows has id 0, yet
		// still shares photo3.jpg, so on this screen the current page chooses the photo, not the
		// item id.
		Gallery134174_Content detail = Screens.openDetail(2);
		assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
		assertSharesPhoto(detail, "photo3.jpg");
		RoboMenuItem contextShare = new RoboMenuItem(0);
		contextShare.setGroupId(3);
		assertTrue(detail.onContextItemSelected(contextShare));
		assertSharesPhoto(detail, "photo3.jpg");
	}

	@Test
	public void providerServesAssetsAndRefusesMissingOnes() throws Exception
	{
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = Uri.parse(PROVIDER + FOLDER + "photo1.jpg");
		// The reference bytes come straight from AssetManager, so the provider must pass the asset
		// through unchanged.
		byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + "photo1.jpg"));
		assertArrayEquals(asset, read(resolver.openInputStream(uri)));
		assertEquals("image/jpeg", resolver.getType(uri));
		try (Cursor cursor = resolver.query(uri, null, null, null, null))
		{
			assertTrue(cursor.moveToFirst());
			assertEquals("photo1.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
			assertEquals(asset.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
		}
		Uri missing = Uri.parse(PROVIDER + FOLDER + "none.jpg");
		try (Cursor cursor = resolver.query(missing, null, null, null, null))
		{
			// A missing asset has no size column.
			assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
		}
		try
		{
			resolver.openInputStream(missing);
			fail();
		}
		catch (FileNotFoundException e)
		{
			assertEquals("Unable to open " + missing, e.getMessage());
		}
	}
}
