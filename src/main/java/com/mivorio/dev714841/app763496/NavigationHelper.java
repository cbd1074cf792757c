package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper
{
	/**
	 * Finds the index of the current activity in the activity class names array.
	 * @param context the context.
	 * @return the index of the current activity in the activity class names array, or -1.
	 */
	static int getActivityIndex(Context context)
	{
		String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
		// Uses the context's own class, so an application context matches no entry.
		String currentClassName = context.getClass().getName();
		// Entries are relative to the package: for package "com.x", entry "Main" matches
		// "com.x.Main". The first match wins.
		String prefix = context.getPackageName() + ".";
		int i = 0, length = classNames.length;
		for (; i < length; i++)
		{
			if (currentClassName.equals(prefix + classNames[i]))
				return i;
		}
		return -1;
	}

	/**
	 * Handles common menu items selection.
	 * @param activity the activity.
	 * @param item the menu item.
	 * @return true if the menu item was handled.
	 */
	static boolean handleMenuItem(AppCompatActivity activity, MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				return MenuActions.navigateUp(activity);
			case R.id.about:
				return MenuActions.showAbout(activity);
		}
		return false;
	}
}
