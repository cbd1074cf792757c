package com.mivorio.dev714841.app763496;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder
{
	static int maxWidth;
	static int maxHeight;

	private static int computeSampleSize(BitmapFactory.Options options, int destWidth, int destHeight)
	{
		final int srcHeight = options.outHeight;
		final int srcWidth = options.outWidth;
		// Configured limits, 1024 when not set
		int limitWidth = maxWidth > 0 ? maxWidth : 1024;
		int limitHeight = maxHeight > 0 ? maxHeight : 1024;
		int actualWidth = destWidth;
		int actualHeight = destHeight;
		// A limit can only lower the target below 1024; larger limits leave destWidth and
		// destHeight unchanged.
		if (1024 > limitWidth)
			actualWidth = limitWidth;
		if (1024 > limitHeight)
			actualHeight = limitHeight;

		int inSampleSize = 1;
		// Doubles until both sides fit. For 3000x2000 into 1024x1024 this gives 2 (1500 wide),
		// then 4 (750x500). Non-positive source sizes give 1.
		while (srcHeight / inSampleSize > actualHeight || srcWidth / inSampleSize > actualWidth)
		{
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampled(InputStream stream)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Marked at its start so that the reset below can rewind it; a stream without mark
		// support is buffered first.
		if (!stream.markSupported())
			stream = new BufferedInputStream(stream);
		stream.mark(Integer.MAX_VALUE);

		// First decode with inJustDecodeBounds=true to check dimensions
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);

		// Calculate inSampleSize
		options.inSampleSize = computeSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try
		{
			// The bounds pass consumed the stream, so it must be rewound before the real decode.
			stream.reset();
		}
		catch (IOException e)
		{
		}
		return BitmapFactory.decodeStream(stream, null, options);
	}
}
