/*
 * Makes a Palette Java-serializable. On write it stores the swatches as RGB and population pairs
 * and each target as a string key; on read it rebuilds the palette from them. A target is reduced
 * to a key made from its exclusivity, weights and lightness and saturation bounds. swatchKeys maps
 * those keys back to the six standard support-library targets and the eight PaletteFilters
 * targets. A stream can only be read back if every target key it holds is in that map.
 */
package com.mivorio.dev714841.app763496;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable
{
	/**
	 * Filled once in the static block, using the same encoder that writeObject uses. Two targets
	 * with equal settings produce one key, and the later put replaces the earlier one.
	 */
	private static final Map<String, android.support.v7.graphics.Target> swatchKeys = new HashMap<>();

	static
	{
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
		swatchKeys.put(encodeSwatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FIRST), PaletteFilters.FIRST);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SECOND), PaletteFilters.SECOND);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.THIRD), PaletteFilters.THIRD);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FOURTH), PaletteFilters.FOURTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.FIFTH), PaletteFilters.FIFTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SIXTH), PaletteFilters.SIXTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.SEVENTH), PaletteFilters.SEVENTH);
		swatchKeys.put(encodeSwatchKey(PaletteFilters.EIGHTH), PaletteFilters.EIGHTH);
	}

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry its content
	 * by hand.
	 */
	transient android.support.v7.graphics.Palette palette;

	public SerializablePalette(android.support.v7.graphics.Palette p)
	{
		palette = p;
	}

	/**
	 * Joins exclusive, the population and lightness weights, the minimum, target and maximum
	 * lightness, the saturation weight and the minimum, target and maximum saturation with "_".
	 * Items with equal fields share a key.
	 */
	private static String encodeSwatchKey(android.support.v7.graphics.Target swatch)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(swatch.isExclusive());
		sb.append("_").append(swatch.getPopulationWeight());
		sb.append("_").append(swatch.getLightnessWeight());
		sb.append("_").append(swatch.getMinimumLightness());
		sb.append("_").append(swatch.getTargetLightness());
		sb.append("_").append(swatch.getMaximumLightness());
		sb.append("_").append(swatch.getSaturationWeight());
		sb.append("_").append(swatch.getMinimumSaturation());
		sb.append("_").append(swatch.getTargetSaturation());
		sb.append("_").append(swatch.getMaximumSaturation());
		return sb.toString();
	}

	/**
	 * Writes the swatches, then the key of each of the palette's targets in their order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		List<Palette.Swatch> swatches = palette.getSwatches();
		// The count goes first so that readObject knows how many RGB and population pairs follow.
		// The target count and keys come after the pairs, in that fixed order.
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches)
		{
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<android.support.v7.graphics.Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (android.support.v7.graphics.Target target : targets)
			out.writeUTF(encodeSwatchKey(target));
	}

	/**
	 * Rebuilds the palette from the swatches and the targets found again through swatchKeys, so
	 * each target selects its swatch as it did when the palette was made.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		List<Palette.Swatch> swatches = new ArrayList<>();
		// Reads in the same order writeObject wrote. A count of zero or less yields an empty
		// swatch list.
		for (int n = in.readInt(); n > 0; n--)
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		// clearTargets drops the builder's default targets, so only the written targets apply, in
		// their written order.
		Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
		for (int n = in.readInt(); n > 0; n--)
		{
			// A key that is not among the fourteen registered targets makes the whole read fail
			// with IOException.
			android.support.v7.graphics.Target target = swatchKeys.get(in.readUTF());
			if (target == null)
				throw new IOException("Unknown palette target");
			builder.addTarget(target);
		}
		// generate() selects swatches for each target afresh from the restored swatch list.
		palette = builder.generate();
	}
}
