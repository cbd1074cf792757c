package com.mivorio.dev714841.app763496;

/**
 * The attribute arrays of res/values/attrs.xml.
 */
public final class ViewStyleables
{
	public static final class Styleable
	{
		public static final int[] SlidingPanel = R.styleable.SlidingPanel;
		public static final int[] TintableImageView = R.styleable.TintableImageView;
	}
}
