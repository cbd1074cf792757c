package com.mivorio.dev714841.app763496;

import android.graphics.drawable.Drawable;

/**
 * Target that passes a loaded resource to a PaletteCallback and requests the original size.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a
{
	PaletteCallback callback;

	private final int height;
	private final int width;

	public PaletteTarget(PaletteCallback callback)
	{
		this.callback = callback;
		// Target#SIZE_ORIGINAL
		this.width = Integer.MIN_VALUE;
		this.height = Integer.MIN_VALUE;
	}

	@Override
	public final void a(Drawable drawable)
	{
		super.a(drawable);
	}

	@Override
	public final void a(Exception e, Drawable errorDrawable)
	{
		super.a(e, errorDrawable);
	}

	@Override
	public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation)
	{
		// The resource must be of this type or the cast throws. With a null callback, the result
		// is dropped.
		android.support.v7.d.b palette = (android.support.v7.d.b) resource;
		if (this.callback != null) {
			this.callback.onPaletteReady(palette);
		}
	}

	@Override
	public final void a(com.bumptech.glide.f.b.g cb)
	{
		// Both sizes are fixed in the constructor, so this check gives the same result on every
		// call.
		if (!com.bumptech.glide.h.h.a(this.width, this.height))
		{
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + this.width + " and height: " + this.height
					+ ", either provide dimensions in the constructor"
					+ " or call override()");
		}

		cb.a(this.width, this.height);
	}
}
