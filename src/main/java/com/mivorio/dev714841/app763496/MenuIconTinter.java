/*
 * Tints a menu item's icon with one colour through the support library's DrawableCompat wrapper,
 * then puts the wrapped icon back on the item.
 */
package com.mivorio.dev714841.app763496;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter
{
	public static void tintIcon(MenuItem item, int color) {
		Drawable icon;
		if (item != null && (icon = item.getIcon()) != null) {
			icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
			// mutate() gives the icon its own state, so the tint does not spread to other users of
			// the same drawable.
			android.support.v4.graphics.drawable.DrawableCompat.setTint(icon.mutate(), color);
			item.setIcon(icon);
		}
	}
}
