/*
 * Starts the app as the launcher would and reports what appears. The launcher activity's class is
 * read from the package's launch intent and built through setup. The test then waits until every
 * visible grid cell has a thumbnail drawable, or until the wait runs out. It prints the title and
 * one line per visible cell, and renders the window's decor view into a bitmap saved as a PNG.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric as its host: launches the manifest's launcher activity,
 * prints the screen's title and grid entries, and writes target/screenshot.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the intent's component, so this works whatever activity the
		// manifest marks as launcher.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// Thumbnails arrive from the loader's thread through the main looper.
		Screens.idleUntil(() -> thumbnailsShown(grid));
		System.out.println("Screen: " + activity.getTitle());
		String[] files = context.getResources().getStringArray(R.array.Gallery134174_photo_index_files);
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			// Cells are paired with names by position, so child i is taken to show entry i of the
			// array.
			System.out.println("Entry " + (i + 1) + ": " + files[i] + (thumbnail.getDrawable() != null ? " (shown)" : " (loading)"));
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// A relative path resolves against the working directory, which must already hold a target
		// folder.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	private static boolean thumbnailsShown(RecyclerView grid)
	{
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			// With no children the loop never runs and this returns true, so an empty grid ends
			// the wait at once.
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null)
				return false;
		}
		return true;
	}
}
