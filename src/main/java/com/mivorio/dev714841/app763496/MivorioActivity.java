/*
 * Base activity that takes its theme from the manifest before the window is built. When a subclass
 * calls initViews, it sets the content, title and up button from the abstract getters. Menu
 * creation tints every top-level icon with the action bar's primary text colour, and a selected
 * item goes to NavigationHelper first. AdSettings decides from a network name whether ads are
 * shown.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The frame of both screens: theme, content view, title, up button and the options menu with
 * About.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
	protected abstract boolean isHomeEnabled();

	public abstract String[] getActivityClasses();

	protected abstract String getScreenName();

	protected abstract String getTitleText();

	protected abstract boolean isAdsEnabled();

	protected abstract void initContentView();

	protected int getThemeStyle()
	{
		return ThemeHelper.getThemeResId(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Before super.onCreate, so the window is built with this theme.
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
	}

	protected void initViews()
	{
		initContentView();
		setTitle(getTitleText());
		// Subclasses call initViews after onCreate. The theme must provide a support action bar,
		// because getSupportActionBar's result is used without a null check.
		getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeEnabled());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main_options_menu, menu);
		// The colour is read from the action bar's themed context, which can differ from the
		// activity's, so the icons match the bar's text; a missing attribute gives 0.
		TypedArray a = getSupportActionBar().getThemedContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
		int color = a.getColor(0, 0);
		// Recycled as soon as the colour is read, as TypedArray requires.
		a.recycle();
		// Only items directly in the menu are tinted; icons inside sub-menus are not reached.
		for (int i = 0; i < menu.size(); i++)
			MenuIconTinter.tintIcon(menu.getItem(i), color);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Short-circuits: when NavigationHelper handles the item, the framework's default handling
		// is skipped.
		return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	public static class AdSettings
	{
		/**
		 * The network "none" means that the screen shows no ads.
		 */
		public boolean isEnabled(Context context, String network)
		{
			// The literal comes first, so a null network counts as enabled.
			return !"none".equals(network);
		}

		public enum BannerPlacement
		{
			CONTENT
		}
	}
}
