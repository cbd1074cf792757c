/*
 * Glide decoder that reads a SerializablePalette by Java object deserialization and returns its
 * rebuilt palette. The requested width and height are ignored.
 */
package com.mivorio.dev714841.app763496;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a palette written as a {@link SerializablePalette} from an input stream.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<Object, android.support.v7.graphics.Palette>
{
	@SuppressWarnings("WeakerAccess")
	private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream is) throws IOException
	{
		try
		{
			// Any failure here, including a wrong class, a missing class or an unknown target key,
			// is rethrown as IOException with the cause kept.
			ObjectInputStream ois = new ObjectInputStream(is);
			SerializablePalette palette = (SerializablePalette) ois.readObject();
			return new SimpleResource<>(palette.palette);
		}
		catch (Exception e)
		{
			throw new IOException("Cannot read palette", e);
		}
	}

	@Override
	public final String getId()
	{
		return SerializedPaletteDecoder.class.getSimpleName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(Object source, int width, int height) throws IOException
	{
		// The source is cast unchecked; anything other than an InputStream throws
		// ClassCastException before reading.
		return readPalette((InputStream) source);
	}
}
