/*
 * An ActivityItemHandler that is disabled and has priority 0. It handles no view and no menu item:
 * every method returns false or 0.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpItemHandlerB extends ActivityItemHandler
{
	@Override
	protected final boolean isEnabled()
	{
		return false;
	}

	@Override
	protected final int getPriority()
	{
		return 0;
	}

	@Override
	protected final boolean handleView(Activity activity, View view)
	{
		return false;
	}

	@Override
	public final boolean handleMenu(Activity activity, ViewGroup parent, int itemId)
	{
		return false;
	}
}
