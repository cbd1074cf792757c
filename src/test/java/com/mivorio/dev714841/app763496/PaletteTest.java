/*
 * Robolectric tests, with native graphics, of the palette pipeline. They cover decoding a photo to
 * a palette, writing it with the encoder and reading it back, handing it to PaletteTarget, the
 * Glide decode format, and the fallback for an image that the default filter empties. Both decode
 * paths go through one decoder built over a serialized-palette decoder and a stream bitmap
 * decoder.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Palettes made, cached and handed on as Glide runs the palette classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest
{
	/**
	 * The order in which every palette, decoded or read back, must list PaletteFilters' targets.
	 */
	private static final List<Target> FILTERS = Arrays.asList(PaletteFilters.FIRST, PaletteFilters.SECOND, PaletteFilters.THIRD,
		PaletteFilters.FOURTH, PaletteFilters.FIFTH, PaletteFilters.SIXTH, PaletteFilters.SEVENTH, PaletteFilters.EIGHTH);

	@SuppressWarnings("unchecked")
	private static Palette decode(InputStream in) throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The raw cast lets SerializedPaletteDecoder fill the first slot whatever its generic
		// types are. Integer.MIN_VALUE is Glide's original-size value for the width and height.
		return new PaletteResourceDecoder((ResourceDecoder) new SerializedPaletteDecoder(), new StreamBitmapDecoder(context))
			.decode(in, Integer.MIN_VALUE, Integer.MIN_VALUE).get();
	}

	private static int[] colours(Palette palette)
	{
		// Folds each swatch's colour and population into one int, rgb times 31 plus population, so
		// comparing the arrays checks both values and their order.
		return palette.getSwatches().stream().mapToInt(s -> s.getRgb() * 31 + s.getPopulation()).toArray();
	}

	@Test
	public void paletteRoundTripsThroughTheEncoderAndReachesTheCallback() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Palette palette = decode(context.getAssets().open("Gallery134174/gallery_763496_714841_134174/photo1.jpg"));
		assertFalse(palette.getSwatches().isEmpty());
		assertEquals(FILTERS, palette.getTargets());
		// The red photo is vivid and of middle lightness.
		int red = palette.getSwatchForTarget(PaletteFilters.THIRD).getRgb();
		// High red and low green, inside THIRD, the vivid band for lightness 0.25 to 0.5.
		assertTrue(Color.red(red) > 180 && Color.green(red) < 70);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
		// The first encoded byte must be 0; these bytes then go through the same decoder that read
		// the JPEG.
		assertEquals(0, out.toByteArray()[0]);
		Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
		// The round trip keeps the same swatches, populations and order.
		assertArrayEquals(colours(palette), colours(read));
		assertEquals(FILTERS, read.getTargets());
		// Each target must map to the same colour, with 0 as the default where a target has no
		// swatch.
		for (Target target : FILTERS)
			assertEquals(palette.getColorForTarget(target, 0), read.getColorForTarget(target, 0));

		List<Palette> handed = new ArrayList<>();
		List<Integer> sizes = new ArrayList<>();
		PaletteTarget target = new PaletteTarget(handed::add);
		// onResourceReady hands the palette on to the consumer given to the constructor.
		target.onResourceReady(read, null);
		assertSame(read, handed.get(0));
		target.getSize((width, height) -> sizes.add(width));
		// getSize reports Integer.MIN_VALUE, Glide's original-size value. The decode format is
		// then read from Glide by reflection.
		assertEquals(Integer.MIN_VALUE, (int) sizes.get(0));

		// Glide, set up from the manifest, took GlideConfiguration's decode format.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(Glide.get(context), "getDecodeFormat"));
	}

	@Test
	public void aPhotoThatTheDefaultFilterDropsIsRetriedWithoutIt() throws Exception
	{
		Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		white.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Palette's default filter rejects near-white colours, so plain generation gives no
		// swatches.
		assertTrue(Palette.from(white).generate().getSwatches().isEmpty());
		Palette palette = decode(new ByteArrayInputStream(png.toByteArray()));
		// The decoder's retry without that filter yields the one white swatch.
		assertEquals(1, palette.getSwatches().size());
		// Light and unsaturated: the fifth target's swatch.
		int rgb = palette.getSwatchForTarget(PaletteFilters.FIFTH).getRgb();
		// White has lightness 1 and saturation 0, which fall inside FIFTH's ranges of 0.75 to 1
		// and 0 to 0.35.
		assertTrue(Color.red(rgb) > 240 && Color.green(rgb) > 240 && Color.blue(rgb) > 240);
	}
}
