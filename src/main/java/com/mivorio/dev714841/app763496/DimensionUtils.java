/*
 * Converts dp to pixels for the display's density and truncates toward zero: at density 1.5, 11 dp
 * gives 16.5 and so 16.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils
{
	public static int dpToPx(Context context, float dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
