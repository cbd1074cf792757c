/*
 * Defers starting an activity: it stores a context and an intent and calls startActivity with them
 * when run.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable
{
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		context.startActivity(intent);
	}
}
