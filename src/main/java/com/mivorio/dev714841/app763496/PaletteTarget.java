/*
 * Glide target that displays nothing and passes the loaded resource, cast to a Palette, to a
 * PaletteCallback. It always reports the original size, so Glide does not wait for a view to be
 * measured. Load start and failure only go to the base class, so a failed load never reaches the
 * callback.
 */
package com.mivorio.dev714841.app763496;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget
{
	/**
	 * May be null; results then arrive but are dropped.
	 */
	PaletteCallback callback;

	private final int height;
	private final int width;

	public PaletteTarget(PaletteCallback callback)
	{
		this.callback = callback;
		// SIZE_ORIGINAL for both values passes the isValidDimensions check in getSize, so that
		// exception is not reached with these constructor values.
		this.width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
		this.height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
	}

	@Override
	public final void onLoadStarted(Drawable drawable)
	{
		super.onLoadStarted(drawable);
	}

	@Override
	public final void onLoadFailed(Exception e, Drawable errorDrawable)
	{
		super.onLoadFailed(e, errorDrawable);
	}

	@Override
	public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation)
	{
		// The cast throws ClassCastException if the request was set up to produce something other
		// than a Palette.
		android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
		if (this.callback != null) {
			this.callback.onPaletteReady(palette);
		}
	}

	@Override
	public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb)
	{
		if (!com.bumptech.glide.util.Util.isValidDimensions(this.width, this.height))
		{
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + this.width + " and height: " + this.height
					+ ", either provide dimensions in the constructor"
					+ " or call override()");
		}

		cb.onSizeReady(this.width, this.height);
	}
}
