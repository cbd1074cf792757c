/*
 * Builds eight Palette targets: four lightness bands of a quarter each, once for saturation of
 * 0.35 and up and once below it. Each target aims at the middle of its ranges.
 */
package com.mivorio.dev714841.app763496;

import android.support.v7.graphics.Target;

/**
 * The eight palette targets: four lightness bands, each for vivid and for muted colours.
 */
final class PaletteFilters
{
	static final Target FIRST = target(0.75f, 1f, 0.35f, 1f);
	static final Target SECOND = target(0.5f, 0.75f, 0.35f, 1f);
	static final Target THIRD = target(0.25f, 0.5f, 0.35f, 1f);
	static final Target FOURTH = target(0f, 0.25f, 0.35f, 1f);
	static final Target FIFTH = target(0.75f, 1f, 0f, 0.35f);
	static final Target SIXTH = target(0.5f, 0.75f, 0f, 0.35f);
	static final Target SEVENTH = target(0.25f, 0.5f, 0f, 0.35f);
	static final Target EIGHTH = target(0f, 0.25f, 0f, 0.35f);

	/**
	 * For example, SECOND covers lightness 0.5 to 0.75 with a target of 0.625, and saturation 0.35
	 * to 1 with a target of 0.675. The weights are 0.5 + 0.25 + 0.25.
	 */
	private static Target target(float minLightness, float maxLightness, float minSaturation, float maxSaturation)
	{
		// Weights sum to exactly 1, so Palette's normalisation leaves them, and the keys of
		// SerializablePalette, unchanged.
		return new Target.Builder()
			.setMinimumLightness(minLightness)
			.setTargetLightness((minLightness + maxLightness) / 2)
			.setMaximumLightness(maxLightness)
			.setMinimumSaturation(minSaturation)
			.setTargetSaturation((minSaturation + maxSaturation) / 2)
			.setMaximumSaturation(maxSaturation)
			.setLightnessWeight(0.5f)
			.setSaturationWeight(0.25f)
			.setPopulationWeight(0.25f)
			.build();
	}
}
