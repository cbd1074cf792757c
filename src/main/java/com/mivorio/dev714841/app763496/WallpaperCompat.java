/*
 * Wallpaper helpers: a chooser is always offered, and the system picker serves as a fallback only
 * when something resolves its intent.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.content.Intent;

final class WallpaperCompat
{
	/**
	 * An ATTACH_DATA chooser can be offered on every supported API level.
	 */
	static boolean supportsChooser()
	{
		return true;
	}

	/**
	 * True when an activity, the system's wallpaper picker, handles ACTION_SET_WALLPAPER.
	 */
	static boolean hasFallback()
	{
		return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
	}

	static void runFallback(Activity activity)
	{
		// Call this only after hasFallback returns true, because starting an intent that no
		// activity handles throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
