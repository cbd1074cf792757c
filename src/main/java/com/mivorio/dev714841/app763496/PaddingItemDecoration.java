/*
 * Gives every RecyclerView item a 2 dp offset on each side, and sets the same padding on the list
 * itself.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration
{
	private int padding;

	public PaddingItemDecoration(Context context)
	{
		padding = DimensionUtils.dpToPx(context, 2.0f);
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// reset default padding and clipToPadding
		if (parent.getPaddingLeft() != padding)
		{
			// Only the left padding is compared, so once it matches, later items skip this block.
			// Turning clip-to-padding off lets items draw into the padded edge while scrolling.
			parent.setPadding(padding, padding, padding, padding);
			parent.setClipToPadding(false);
		}

		outRect.top = padding;
		outRect.bottom = padding;
		outRect.left = padding;
		outRect.right = padding;
	}
}
