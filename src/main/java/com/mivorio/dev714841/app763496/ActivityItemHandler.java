/*
 * Abstract contract for a handler that can be switched off and ranked by priority, and that is
 * asked to handle a view or a menu item by id. Each handle method returns a boolean.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A handler of an activity's views and menu items; the NoOpItemHandler classes implement it.
 */
public abstract class ActivityItemHandler
{
	protected abstract boolean isEnabled();

	protected abstract int getPriority();

	protected abstract boolean handleView(Activity activity, View view);

	public abstract boolean handleMenu(Activity activity, ViewGroup parent, int itemId);
}
