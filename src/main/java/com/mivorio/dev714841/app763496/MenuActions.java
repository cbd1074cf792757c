/*
 * Static actions for menu items and list taps. They start an activity through an interstitial
 * helper that never has an ad, step back one entry along the list of screen classes, or show an
 * About dialog. showAbout always returns true; navigateUp returns false when there is no earlier
 * screen.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class MenuActions
{
	private static final InterstitialHelperBase interstitial = new NoAdInterstitialHelper();

	/**
	 * Starts the activity through the interstitial helper.
	 */
	static void launchActivity(Activity activity, Intent intent)
	{
		// With no ad available, the action runs inside this call, so the activity starts at once.
		interstitial.showInterstitial(new StartActivityRunnable(activity, intent));
	}

	/**
	 * Goes to the activity before the current one in activity_000_classes.
	 */
	static boolean navigateUp(AppCompatActivity activity)
	{
		int index = NavigationHelper.getActivityIndex(activity);
		// Index 0 is the first screen, which has nothing before it; a negative index is treated
		// the same way.
		if (index <= 0)
			return false;
		String[] classes = ((MivorioActivity) activity).getActivityClasses();
		// Entries are class names relative to the package. On the detail screen at index 1,
		// classes[0] gives the grid's full class name.
		Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + classes[index - 1]);
		// CLEAR_TOP finishes the screens above the target in the task instead of stacking another
		// screen on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Shows the app's name and version.
	 */
	static boolean showAbout(AppCompatActivity activity)
	{
		String version;
		try
		{
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// An unknown package gives an empty version, so the message still formats.
			version = "";
		}
		new AlertDialog.Builder(activity)
			.setTitle(R.string.app_name)
			.setMessage(activity.getString(R.string.about_version, version))
			.setPositiveButton(android.R.string.ok, null)
			.create().show();
		return true;
	}
}
