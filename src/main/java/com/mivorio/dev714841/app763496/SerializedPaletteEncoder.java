package com.mivorio.dev714841.app763496;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes a palette as a {@link SerializablePalette} to an output stream.
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette>
{
	/**
	 * Serializes the palette from the given resource to the given {@link OutputStream}.
	 *
	 * @param data the resource containing the palette.
	 * @param os the {@link OutputStream} to write to.
	 * @return true if encoding succeeded, false otherwise.
	 */
	@SuppressWarnings("WeakerAccess")
	private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os)
	{
		SerializablePalette palette = new SerializablePalette(data.get());
		try
		{
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(palette);
			// Flushes so buffered bytes reach os before true is returned; os itself is left open.
			oos.flush();
			return true;
		}
		catch (IOException e)
		{
			// Write failures return false instead of throwing.
			return false;
		}
	}

	@Override
	public final String getId()
	{
		return SerializedPaletteEncoder.class.getSimpleName();
	}

	@Override
	public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os)
	{
		return writePalette(data, os);
	}
}
