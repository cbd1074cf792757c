/*
 * ImageView that reads a colour state list from its tint attribute and applies it as a colour
 * filter. The colour is set once after construction and again whenever the drawable state changes,
 * picking the colour that matches the current state.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView
{
	private ColorStateList tintList;
	/**
	 * SRC_ATOP draws the tint colour only over the image's non-transparent pixels.
	 */
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_ATOP;

	public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs, defStyleAttr);
	}
	
	public TintableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadAttributes(context, attrs, 0);
	}

	private void applyTint()
	{
		if (tintList != null)
		{
			// If no state in the list matches the current drawable state, transparent is used,
			// which leaves the image unchanged.
			int color = tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
			setColorFilter(color, tintMode);
		}
	}

        /**
         * A resource reference is resolved through AppCompatResources. Otherwise the attribute
         * value is read directly, which yields null when the attribute is unset, and then no tint
         * is applied.
         */
        private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
                try {
                        if (context != null) {
                                TintTypedArray typedArray =
                                                TintTypedArray.obtainStyledAttributes(context, attrs,
                                                                R.styleable.TintableImageView, defStyle, 0);
                                int resId = typedArray.getResourceId(R.styleable.TintableImageView_tint, 0);
                                if (resId != 0) {
                                        this.tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, resId);
                                } else {
                                        this.tintList = typedArray.getColorStateList(R.styleable.TintableImageView_tint);
                                }
                                typedArray.recycle();
                                applyTint();
                        }
                } catch (Resources.NotFoundException e) {
                        // Ignore unknown resource.
                }
        }

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// A list that is not stateful has one colour for every state, so it needs no reapplying
		// here.
		if (tintList != null && tintList.isStateful())
			applyTint();
	}
}
