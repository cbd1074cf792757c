package com.mivorio.dev714841.app763496;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables
{
	private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

	/**
	 * Returns a cached vertical gradient that fades from transparent at the top to the edge colour at the bottom.
	 */
	public static Drawable getGradientDrawable()
	{
		// Only one fixed key is used, so the drawable is built once and the same instance is
		// returned afterwards.
		Drawable cached = drawableCache.get(-1526726204);

		if (cached == null)
		{
			final int[] colours;
			int edgeColor = -452984832;

			// Number of colour stops, with a minimum of 2 stops
			final int numStops = Math.max(12, 2);

			// Create a new colours array for the gradient
			colours = new int[numStops];

			// Store the edge colour's RGB components
			final int r = Color.red(edgeColor);
			final int g = Color.green(edgeColor);
			final int b = Color.blue(edgeColor);
			final int a = Color.alpha(edgeColor);

			for (int i = 0; i < numStops; i++)
			{
				// Calculate the alpha (opacity) at the current position
				float x = 1f * i / (numStops - 1);
				// Cubic easing keeps the top mostly clear. With 12 stops, x = i/11: stop 6 gets
				// about 16% of the edge alpha, stop 11 all of it.
				float opacity = Math.max(0f, Math.min(1f, (float) Math.pow(x, 3d)));
				// Set the colour, using the colour components and new opacity
				colours[i] = Color.argb((int) (a * opacity), r, g, b);
			}

			cached = gradientFromColorStops(colours);
			drawableCache.put(-1526726204, cached);
		}

		return cached;
	}

	private static Drawable gradientFromColorStops(final int[] colors)
	{
		PaintDrawable drawable = new PaintDrawable();
		drawable.setShape(new RectShape());
		drawable.setShaderFactory(new ShapeDrawable.ShaderFactory()
		{
			@Override
			public final Shader resize(int width, int height)
			{
				// We draw a gradient the full width/height
				return new LinearGradient(
					width * startX,
					height * startY,
					width * endX,
					height * endY,
					colors,
					null,
					Shader.TileMode.CLAMP);
			}

			private final float startX = 0f;
			private final float startY = 0f;
			private final float endX = 0f;
			private final float endY = 1f;
		});
		return drawable;
	}
}
