/*
 * A plain ViewPager with the layout-inflation constructor and one package-private field that other
 * screen code reads and writes.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo detail screen.
 */
public class PhotoViewPager extends ViewPager
{
	/**
	 * State bound to the selected page; Gallery134174_Content clears it when another page is
	 * selected.
	 */
	Object selectedPageState;

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
