package com.mivorio.dev714841.app763496;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes a palette either from its serialized form, marked by a leading zero byte,
 * or by generating it from a decoded {@link Bitmap}.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.ResourceDecoder<Object, android.support.v7.graphics.Palette>
{

	private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
	private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

	/**
	 * @param paletteDecoder the decoder used for serialized palettes.
	 * @param bitmapDecoder the decoder used for the bitmaps palettes are generated from.
	 */
	public PaletteResourceDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
	                              com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder)
	{
		this.paletteDecoder = paletteDecoder;
                this.bitmapDecoder = bitmapDecoder;
	}

	/**
	 * Decodes a palette from the given {@link InputStream}.
	 *
	 * @param source the {@link InputStream} containing the data.
	 * @param width the requested width.
	 * @param height the requested height.
	 * @return the decoded palette resource.
	 */
	@SuppressWarnings("WeakerAccess")
	private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException
	{
		InputStream bufferedStream = source;
		// Peeking the first byte needs mark/reset; the wrapper adds it for streams that lack it.
		if (!source.markSupported())
		{
			bufferedStream = new BufferedInputStream(source);
		}
		if (!bufferedStream.markSupported())
			throw new IllegalArgumentException("Cannot peek");
		boolean isPaletteSerialized;
		// Peeks one byte and rewinds, so either decoder still receives the whole stream. An empty
		// stream reads -1 and takes the bitmap path.
		bufferedStream.mark(1);
		int next = bufferedStream.read();
		isPaletteSerialized = (next == 0);
		bufferedStream.reset();

		com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> paletteResource;

		if (isPaletteSerialized)
		{
			// Consumes the zero marker written by PaletteResourceEncoder, so paletteDecoder starts
			// right after it.
			int nextPaletteMagic = bufferedStream.read();
			if (nextPaletteMagic != 0)
				throw new IOException("Cannot read palette magic.");
			paletteResource = paletteDecoder.decode(bufferedStream, width, height);
		}
		else
		{
			com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(bufferedStream, width, height);
			try
			{
				// Filters FIRST to EIGHTH are added in this order; the chain below repeats it
				// exactly.
				android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
					.clearTargets()
					.addTarget(PaletteFilters.FIRST)
					.addTarget(PaletteFilters.SECOND)
					.addTarget(PaletteFilters.THIRD)
					.addTarget(PaletteFilters.FOURTH)
					.addTarget(PaletteFilters.FIFTH)
					.addTarget(PaletteFilters.SIXTH)
					.addTarget(PaletteFilters.SEVENTH)
					.addTarget(PaletteFilters.EIGHTH)
					.generate();
				// When the result has no swatches, it is rebuilt from the same bitmap with the
				// builder's filters cleared first.
				if (Collections.unmodifiableList(palette.getSwatches()).isEmpty())
				{
					// Nothing found: generate again with the builder's filters cleared
					android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
						.clearTargets()
						.addTarget(PaletteFilters.FIRST)
						.addTarget(PaletteFilters.SECOND)
						.addTarget(PaletteFilters.THIRD)
						.addTarget(PaletteFilters.FOURTH)
						.addTarget(PaletteFilters.FIFTH)
						.addTarget(PaletteFilters.SIXTH)
						.addTarget(PaletteFilters.SEVENTH)
						.addTarget(PaletteFilters.EIGHTH);
					builder.clearFilters();
					palette = builder.generate();
				}
				paletteResource = new SimpleResource<>(palette);
			}
			finally
			{
				// Runs whether or not building succeeds.
				bitmapResource.recycle();
			}
		}

		return paletteResource;
	}

	@Override
	public final String getId()
	{
		return PaletteResourceDecoder.class.getSimpleName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(Object source, int width, int height) throws IOException
	{
		// The source must be an InputStream; any other type throws ClassCastException.
		return decodePalette((InputStream) source, width, height);
	}
}
