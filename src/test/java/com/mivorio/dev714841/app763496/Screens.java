/*
 * Builds the app's two screens under Robolectric, each through setup so it reaches the resumed
 * state. The grid comes from the package's own launch intent, and the detail screen from an
 * explicit intent carrying the page index. idleUntil lets background callbacks land on the main
 * looper before a caller reads the views.
 */
package com.mivorio.dev714841.app763496;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Opens the app's screens as the launcher and a tap do, and waits for the image loader.
 */
final class Screens
{
	static Gallery134174 launchGrid()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (Gallery134174) Robolectric.buildActivity(Gallery134174.class, launch).setup().get();
	}

	static ActivityController<Gallery134174_Content> detail(int index)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery134174_Content.class).putExtra("index_position", index);
		return Robolectric.buildActivity(Gallery134174_Content.class, intent).setup();
	}

	static Gallery134174_Content openDetail(int index)
	{
		return detail(index).get();
	}

	/**
	 * Runs the main looper until the condition holds: the loader calls back from its own thread.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 rounds of 10 ms, about five seconds; when the condition never holds it
		// simply returns without failing.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
