/*
 * Looks up an activity's theme resource through the package manager, so that setTheme can use it
 * before the window exists.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

final class ThemeHelper
{
	/**
	 * Returns the theme that the manifest gives the activity, or else the application's theme.
	 */
	static int getThemeResId(Context context)
	{
		try
		{
			// The context must be an Activity; any other context fails the cast, and that failure
			// is not caught.
			return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return context.getApplicationInfo().theme;
		}
	}
}
