/*
 * Robolectric tests, with native graphics, of the photo grid and ImageLoader. The grid tests cover
 * the column count, thumbnail size and colours, the press tint and cache reuse. The loader tests
 * cover its single instance, the main-thread callback, the cache hit, silence on a missing asset,
 * and decoding a stream without reset support. Colours are checked by drawing a view into a bitmap
 * and reading its centre pixel.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid and the image loader behind its thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest
{
	/**
	 * The centre colour of each grid photo, in adapter order. The first test indexes this array by
	 * position, so it needs one colour per entry.
	 */
	private static final int[] PHOTO_COLOURS = {Color.rgb(200, 40, 40), Color.rgb(40, 160, 60), Color.rgb(40, 80, 200), Color.rgb(230, 200, 40)};

	private static ImageView thumbnail(RecyclerView grid, int position)
	{
		// Throws a NullPointerException when no holder is laid out for that position.
		return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
	}

	private static int centreColour(View view)
	{
		// Needs a laid-out view, because a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	private static void assertColourNear(int expected, int actual)
	{
		// Passes when every channel differs by less than 12: an expected red of 200 passes with
		// 190 and fails with 188. The failure message shows the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
			&& Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
	}

	@Test
	public void gridShowsEachThumbnailInTheComputedColumns() throws Exception
	{
		Gallery134174 activity = Screens.launchGrid();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		int entries = activity.getResources().getStringArray(R.array.Gallery134174_photo_index_files).length;
		assertEquals(entries, grid.getAdapter().getItemCount());
		// The default 320x470 display: 106 px tiles give just over 3 columns, rounded up to 4.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		// Waits for the background loads; every thumbnail is read afterwards, so all of them must
		// be bound on screen.
		Screens.idleUntil(() -> thumbnail(grid, entries - 1).getDrawable() != null);
		for (int i = 0; i < entries; i++)
		{
			ImageView thumbnail = thumbnail(grid, i);
			// Four columns across 320 px give tiles 80 px wide.
			assertEquals(320 / 4, thumbnail.getWidth());
			assertColourNear(PHOTO_COLOURS[i], centreColour(thumbnail));
		}
		// Pressing an entry tints its thumbnail; released, the photo shows again.
		View entry = grid.findViewHolderForAdapterPosition(0).itemView;
		entry.setPressed(true);
		assertNotEquals(PHOTO_COLOURS[0], centreColour(thumbnail(grid, 0)));
		// The pressed tint lifts red above 220, past the photo's own 200.
		assertTrue(Color.red(centreColour(thumbnail(grid, 0))) > 220);
		entry.setPressed(false);
		assertColourNear(PHOTO_COLOURS[0], centreColour(thumbnail(grid, 0)));
		// A second bind of the entry is served from the cache at once.
		BitmapDrawable shown = (BitmapDrawable) thumbnail(grid, 1).getDrawable();
		// notifyItemChanged followed by an explicit measure and layout rebinds entry 1 inside the
		// test, without waiting for the next frame.
		grid.getAdapter().notifyItemChanged(1);
		grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
		// The same drawable instance and a null tag show that the rebind took the cached drawable
		// straight away.
		assertSame(shown, thumbnail(grid, 1).getDrawable());
		assertNull(thumbnail(grid, 1).getTag());
	}

	@Test
	public void loaderCallsBackOnTheMainThreadThenServesTheCache() throws Exception
	{
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		// Both calls pass the application context, and the second returns the first instance.
		assertSame(loader, ImageLoader.getInstance(RuntimeEnvironment.getApplication()));
		String path = "Gallery134174/gallery_763496_714841_134174/photo3.jpg";
		List<BitmapDrawable> loaded = new ArrayList<>();
		List<Thread> threads = new ArrayList<>();
		ImageLoader.BitmapCallback callback = drawable -> {
			loaded.add(drawable);
			threads.add(Thread.currentThread());
		};
		assertNull(loader.loadDrawable(path, callback));
		Screens.idleUntil(() -> !loaded.isEmpty());
		assertEquals(1, loaded.size());
		// The callback ran on the main looper's thread, not on the loader's.
		assertSame(Looper.getMainLooper().getThread(), threads.get(0));
		// The decoded photo is 320 pixels wide.
		assertEquals(320, loaded.get(0).getBitmap().getWidth());
		// Now cached: the same drawable comes back at once, and no second decode is queued.
		assertSame(loaded.get(0), loader.loadDrawable(path, callback));
		// A missing asset gives no drawable and no callback.
		assertNull(loader.loadDrawable("Gallery134174/none.jpg", callback));
		// Gives the background decode time to fail before the main looper is drained, so a stray
		// callback would show up in the list.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, loaded.size());
	}

	@Test
	public void decoderReadsAStreamThatCannotBeRewound() throws Exception
	{
		// A FileInputStream has no mark and reset support, unlike the asset stream.
		try (InputStream in = new FileInputStream("src/main/assets/Gallery134174/gallery_763496_714841_134174/photo3.jpg"))
		{
			// The decoder still returns the full 320-pixel width from it.
			assertEquals(320, BitmapDecoder.decodeSampled(in).getWidth());
		}
	}
}
