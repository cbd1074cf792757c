/*
 * One shared loader decodes asset images on a single background thread, caches each drawable by
 * its asset path, and posts new results to the main thread. A caller checks the return value
 * first: a hit is used at once, and a miss means the callback comes later. The cache is written
 * from the worker thread and read from callers, and relies on LruCache's own locking.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads asset images in the background and keeps them in a memory cache.
 */
public final class ImageLoader
{
	public interface BitmapCallback
	{
		void onBitmapLoaded(BitmapDrawable drawable);
	}

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ImageLoader instance;

	private final Context context;
	/**
	 * One thread, so decodes run one at a time, in the order they were requested.
	 */
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Capacity is an eighth of the heap limit, counted in bytes to match sizeOf. For example, a
	 * 256 MB limit gives 32 MB, about 109 bitmaps of 320x240 at 4 bytes per pixel.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8))
	{
		@Override
		protected int sizeOf(String key, BitmapDrawable value)
		{
			return value.getBitmap().getByteCount();
		}
	};

	private ImageLoader(Context context)
	{
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context)
	{
		if (instance == null)
			instance = new ImageLoader(context.getApplicationContext());
		return instance;
	}

	/**
	 * Returns the cached drawable at once; otherwise returns null and hands the drawable to the
	 * callback on the main thread once it is decoded. An asset that cannot be read gives no
	 * callback.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final BitmapCallback callback)
	{
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null)
			return cached;
		// On a miss the callback must not be null, because it is called without a check. Two
		// misses for the same path before the first decode ends each queue their own decode.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Bitmap bitmap;
				// The asset stream can be reset, as BitmapDecoder's second pass needs.
				try (InputStream in = context.getAssets().open(assetPath))
				{
					bitmap = BitmapDecoder.decodeSampled(in);
				}
				catch (IOException e)
				{
					return;
				}
				// A stream the decoder cannot turn into a bitmap is dropped the same way as an
				// unreadable asset: nothing is cached and no callback is made.
				if (bitmap == null)
					return;
				final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				// Cached before the post, so a request for this path made from here on returns the
				// drawable at once, even before this callback has run.
				cache.put(assetPath, drawable);
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						callback.onBitmapLoaded(drawable);
					}
				});
			}
		});
		return null;
	}
}
