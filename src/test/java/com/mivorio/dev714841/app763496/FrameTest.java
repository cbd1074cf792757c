/*
 * Robolectric tests, with native graphics so that drawn pixels can be read, of the frame both
 * screens share. They cover the title and up button, each screen's theme, up navigation from both
 * screens, the About dialog on both, and the tint of the share icon.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The frame that MivorioActivity gives both screens: theme, title, up, About and the menu tint.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest
{
	private static boolean upShown(AppCompatActivity activity)
	{
		// Reads the action bar's display options and checks only the home-as-up bit.
		return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void launcherOpensTheGridTitledWithoutUp()
	{
		Gallery134174 grid = Screens.launchGrid();
		assertEquals("Gallery", grid.getTitle().toString());
		assertFalse(upShown(grid));
		// getThemeResId is called by reflection to read the theme the activity was given.
		assertEquals(R.style.DetailOverrides_UnpinnedNoImage, (int) ReflectionHelpers.callInstanceMethod(grid, "getThemeResId"));
		// Up on the first screen of activity_000_classes goes nowhere.
		assertFalse(shadowOf(grid).clickMenuItem(android.R.id.home));
		// Together with the false click result, the absence of any started intent shows that the
		// up press fell through.
		assertEquals(null, shadowOf(grid).getNextStartedActivity());
	}

	@Test
	public void detailShowsUpWithThePinnedThemeAndUpReturnsToTheGrid()
	{
		Gallery134174_Content detail = Screens.openDetail(0);
		assertTrue(upShown(detail));
		assertEquals(R.style.DetailOverrides_PinnedNoImage, (int) ReflectionHelpers.callInstanceMethod(detail, "getThemeResId"));
		assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
		Intent up = shadowOf(detail).getNextStartedActivity();
		// Up from detail targets the grid class, the entry before detail in the class list.
		assertEquals(Gallery134174.class.getName(), up.getComponent().getClassName());
		// CLEAR_TOP must be set, so the grid comes back instead of a new grid landing on top.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aboutShowsNameAndVersionOnBothScreens()
	{
		// Both screens take their menu from MivorioActivity, so each must show the same dialog.
		for (Activity activity : new Activity[]{Screens.launchGrid(), Screens.openDetail(0)})
		{
			assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Photo Gallery", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
			// The version comes from the package info, formatted through about_version.
			assertEquals("Version 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		}
	}

	@Test
	public void detailShareIconIsTintedToTheActionBarText()
	{
		Gallery134174_Content detail = Screens.openDetail(0);
		// A fresh MenuBuilder lets the test call onCreateOptionsMenu directly and read back the
		// tinted icons.
		MenuBuilder menu = new MenuBuilder(detail);
		detail.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.about) != null);
		Drawable icon = menu.findItem(R.id.share).getIcon();
		Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, 24, 24);
		// Drawing into a 24x24 bitmap turns the tint into pixels; the centre is read at 12,12.
		icon.draw(new Canvas(bitmap));
		int centre = bitmap.getPixel(12, 12);
		assertEquals(255, Color.alpha(centre));
		assertNotEquals(Color.BLACK, centre);
		// The centre is opaque and every channel is above 200, so it is near white rather than
		// black.
		assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) > 200);
	}
}
