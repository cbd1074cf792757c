/*
 * Reads from the application's WallpaperManager whether the device supports wallpapers and whether
 * this app may set one; either being off disables the feature.
 */
package com.mivorio.dev714841.app763496;

import android.app.WallpaperManager;

final class WallpaperSupport
{
	/**
	 * True where this device has no wallpaper or does not let this app set one.
	 */
	static boolean isDisabled()
	{
		WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
		return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
	}
}
