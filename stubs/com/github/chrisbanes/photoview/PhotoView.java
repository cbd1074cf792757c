/*
 * Stand-in for the PhotoView library's zoomable image view, which no registry here serves: a
 * plain ImageView with the constructors that inflation and the app use, and no zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView
{
	/**
	 * The only constructor here; the library's PhotoView also has a Context-only one and one
	 * taking a style attribute.
	 */
	public PhotoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
