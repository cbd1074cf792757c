package com.mivorio.dev714841.app763496;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

/**
 * Bitmap callback that sets the loaded drawable on a PhotoView only if the view's tag is still a
 * string equal, ignoring case, to the tag given at creation. It then clears the tag. The view is
 * held through a soft reference.
 */
public final class TagCheckingPhotoCallback implements ImageLoader.BitmapCallback
{
	private final String expectedTag;
	private final SoftReference<PhotoView> imageRef;

	public TagCheckingPhotoCallback(PhotoView imageView, String tag)
	{
		imageRef = new SoftReference<>(imageView);
		expectedTag = tag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable)
	{
		PhotoView target = imageRef.get();
		if (target != null)
		{
			Object tag = target.getTag();
			// A view whose tag has since changed to another key, or been cleared, keeps its
			// current image, so a late result does not overwrite a newer request.
			if (tag != null && tag instanceof String)
			{
				String lastTag = (String) tag;
				if (lastTag == null ? true : lastTag.equalsIgnoreCase(expectedTag))
				{
					target.setImageDrawable(drawable);
					// Clearing the tag means a second delivery for the same key no longer matches.
					target.setTag(null);
				}
			}
		}
	}
}
