/*
 * Drives the set-as-wallpaper action on both screens: the grid through its long-press menu (group
 * 1, item 0), and the detail screen through its options menu on page 0. The tests cover the
 * storage-permission request with and without a rationale dialog. They cover the granted path,
 * which copies photo1.jpg into a public Pictures folder and offers its MediaStore row to an
 * attach-data chooser. They also cover the fallbacks to a wallpaper picker or a direct set, and a
 * set that fails. Before each test, setUp registers LegacyMediaStore under the media authority so
 * MediaStore lookups and inserts reach it.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import device.LegacyMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Setting the first photo as wallpaper from each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * Installed only for aFailedSetIsReported through Config; every setStream call throws
	 * IOException, so the app's direct set always fails.
	 */
	@Implements(WallpaperManager.class)
	public static class FailingWallpaperManager extends ShadowWallpaperManager
	{
		@Implementation
		@Override
		protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which)
		{
			// fail never returns; its int result only lets the call stand in a return statement.
			return FailingWallpaperManager.<RuntimeException>fail(new IOException("cannot set"));
		}

		/**
		 * Throws the IOException that WallpaperManager.setStream declares and this shadow does not.
		 */
		@SuppressWarnings("unchecked")
		private static <E extends Throwable> int fail(Throwable e) throws E
		{
			throw (E) e;
		}
	}

	private LegacyMediaStore media;

	@Before
	public void setUp()
	{
		// A new provider for each test, so its row list starts empty and ids restart at 1.
		media = Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
	}

	/**
	 * Both screens, with the wallpaper item of each: the grid's long-press menu on its first entry,
	 * the detail screen's options menu on its first page.
	 */
	private static Activity[] screens()
	{
		return new Activity[]{Screens.launchGrid(), Screens.openDetail(0)};
	}

	private static void setWallpaper(Activity activity)
	{
		// On the grid, group 1 picks the wallpaper action and id 0 picks the first entry.
		if (activity instanceof Gallery134174)
		{
			RoboMenuItem item = new RoboMenuItem(0);
			item.setGroupId(1);
			assertTrue(activity.onContextItemSelected(item));
		}
		else
			assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
	}

	private static void grant()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
	}

	private static Intent started(Activity activity, String action)
	{
		// Drains started activities until one has the action; the skipped ones are consumed too,
		// and null means none matched.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
		{
			if (action.equals(intent.getAction()))
				return intent;
		}
		return null;
	}

	@Test
	public void permissionIsRequestedAfterTheExplanationWhereAndroidAsksForOne()
	{
		for (Activity activity : screens())
		{
			// With no rationale asked for, the request goes out at once with request code 2.
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, false);
			setWallpaper(activity);
			assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
			assertEquals(PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
			for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE})
			{
				// A fresh screen for each button, since the first screen already holds a recorded
				// request and getLastRequestedPermission could not tell the cases apart.
				Activity fresh = activity instanceof Gallery134174 ? Screens.launchGrid() : Screens.openDetail(0);
				setWallpaper(fresh);
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				assertTrue(dialog.isShowing());
				assertNull(shadowOf(fresh).getLastRequestedPermission());
				dialog.getButton(button).performClick();
				// AlertDialog handles button clicks through a posted message, so the looper must
				// run before the check.
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(button == DialogInterface.BUTTON_POSITIVE, shadowOf(fresh).getLastRequestedPermission() != null);
			}
		}
	}

	@Test
	public void grantedCopiesThePhotoAndOffersItsMediaStoreRow() throws Exception
	{
		byte[] photo = RuntimeEnvironment.getApplication().getAssets().open("Gallery134174/gallery_763496_714841_134174/photo1.jpg").readAllBytes();
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Beauty And The Beast Wallpaper");
		int copies = 0;
		for (Activity activity : screens())
		{
			// The request's result resumes the flow.
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSION);
			setWallpaper(activity);
			grant();
			activity.onRequestPermissionsResult(2, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
			// Copies never overwrite one another. The first is wallpaper.jpg, later ones are
			// wallpaper1.jpg, wallpaper2.jpg and so on, counted across both screens because the
			// files stay for the whole test.
			File copy = new File(folder, copies == 0 ? "wallpaper.jpg" : "wallpaper" + copies + ".jpg");
			assertArrayEquals(photo, Files.readAllBytes(copy.toPath()));
			copies++;
			Intent attach = started(activity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
			// Ids follow insertion order in LegacyMediaStore. The grid's wallpaper.jpg gets 1, the
			// pre-inserted wallpaper1.jpg gets 2, and the detail screen's wallpaper2.jpg gets 3.
			// So after the increment, the expected id equals copies.
			assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, copies), attach.getData());

			// A row that MediaStore already holds for the next copy is found, not inserted.
			ContentValues row = new ContentValues();
			row.put(MediaStore.Images.Media.DATA, new File(folder, "wallpaper" + copies + ".jpg").getAbsolutePath());
			Uri held = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
			// Permission is already granted here, so this call copies at once without a request.
			setWallpaper(activity);
			copies++;
			attach = started(activity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(held, attach.getData());
		}
	}

	@Test
	public void withoutAnAttachDataAppThePickerOrElseTheDirectSetRuns()
	{
		grant();
		// checkActivities makes starting an intent that nothing resolves throw
		// ActivityNotFoundException, so the app must check for an attach-data or picker app, or
		// handle the failure.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
		for (Activity activity : screens())
		{
			ShadowToast.reset();
			// No wallpaper picker: the photo is set directly, and the change it causes is reported once.
			Bitmap before = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
			setWallpaper(activity);
			assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
			assertNotSame(before, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
			// Sent twice and delivered by the idle below; the single toast shows that the second
			// broadcast is ignored.
			activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		}
		ComponentName picker = new ComponentName("android", "WallpaperPicker");
		// Once a picker is registered for ACTION_SET_WALLPAPER, the second round starts it instead
		// of setting the bitmap directly.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(picker);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(picker, filter);
		for (Activity activity : screens())
		{
			Bitmap before = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
			setWallpaper(activity);
			assertNotNull(started(activity, Intent.ACTION_SET_WALLPAPER));
			assertSame(before, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		}
	}

	@Test
	@Config(shadows = FailingWallpaperManager.class)
	public void aFailedSetIsReported()
	{
		grant();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Activity activity : screens())
		{
			ShadowToast.reset();
			setWallpaper(activity);
			// Read before any idling: the failure toast appears right away from the menu action.
			assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
			activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			// The broadcast after the failure adds no second toast.
			assertEquals(1, ShadowToast.shownToastCount());
		}
	}
}
