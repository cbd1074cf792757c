/*
 * Declares one lookup that returns an array of class names for a given context.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;

public interface ClassNamesProvider
{
	String[] getClassNamesArray(Context context);
}
