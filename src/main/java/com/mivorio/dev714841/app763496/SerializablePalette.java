package com.mivorio.dev714841.app763496;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable
{
	/**
	 * Static, so it is filled once per class load and is never written out with an instance.
	 */
	private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();

	static
	{
		// When two keys are equal, the later put wins, so this order decides the mapped value.
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
		swatchKeys.put(encodeSwatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FIRST), PaletteFilters.FIRST);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SECOND), PaletteFilters.SECOND);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.THIRD), PaletteFilters.THIRD);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FOURTH), PaletteFilters.FOURTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FIFTH), PaletteFilters.FIFTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SIXTH), PaletteFilters.SIXTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SEVENTH), PaletteFilters.SEVENTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.EIGHTH), PaletteFilters.EIGHTH);
	}

	android.support.v7.d.b palette;

	public SerializablePalette(android.support.v7.d.b p)
	{
		palette = p;
	}

	/**
	 * Joins the fields with "_" as j_i[2]_i[1]_h[0]_h[1]_h[2]_i[0]_g[0]_g[1]_g[2]. Items with
	 * equal fields share a key.
	 */
	private static String encodeSwatchKey(android.support.v7.d.c swatch)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(swatch.j);
		sb.append("_").append(swatch.i[2]);
		sb.append("_").append(swatch.i[1]);
		sb.append("_").append(swatch.h[0]);
		sb.append("_").append(swatch.h[1]);
		sb.append("_").append(swatch.h[2]);
		sb.append("_").append(swatch.i[0]);
		sb.append("_").append(swatch.g[0]);
		sb.append("_").append(swatch.g[1]);
		sb.append("_").append(swatch.g[2]);
		return sb.toString();
	}
}
