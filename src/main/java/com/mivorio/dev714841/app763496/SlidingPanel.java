/*
 * LinearLayout panel that pins itself to the bottom of a RelativeLayout parent and slides in or
 * out. slide() keeps the shown flag. When animating, it moves the panel by its own height. A hide
 * also adds the fade animation, and hideListener sets GONE only once that animation ends.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Panel that slides up from the parent's bottom. Duration is read from the android:duration
 * styleable attribute, 300 ms when unset.
 */
public class SlidingPanel extends LinearLayout
{
	private int duration;
	private boolean shown = false;
	private Animation fadeAnimation = null;

	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The duration is 300 ms both before the attributes are read and when the attribute is
		// absent.
		duration = 300;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		duration = a.getInt(R.styleable.SlidingPanel_android_duration, 300);
		a.recycle();
		// Loaded once and reused; it is added to the set only when hiding.
		fadeAnimation = AnimationUtils.loadAnimation(context,R.anim.fade);
	}
	
	/**
	 * A call with the same state as the current one does nothing. Showing replaces the layout
	 * params with RelativeLayout ones, so ALIGN_PARENT_BOTTOM only takes effect inside a
	 * RelativeLayout.
	 */
	public final void slide(boolean show, boolean animate) {
		if (show != shown) {
			// Read before anything changes: true when part of the panel is on screen. Hiding a
			// panel that is off screen therefore skips the animation and goes straight to GONE.
			boolean isShowing = getLocalVisibleRect(new Rect());
			Animation anim = null;
			AnimationSet set = new AnimationSet(true);
			shown = show;
			if (shown)
			{
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(lp);
				setVisibility(View.VISIBLE);
				if (animate)
					anim = new TranslateAnimation(0,0,getHeight(),0);
			}
			else
			{
				if (animate && isShowing)
				{
					// Slides from its place down by its own height; for example, a 120 px panel
					// moves from 0 to 120.
					anim = new TranslateAnimation(0,0,0,getHeight());
					// The panel stays visible while it slides out and is set to GONE by the
					// listener at the end.
					anim.setAnimationListener(hideListener);
					set.addAnimation(fadeAnimation);
				}
				else
				{
					setVisibility(View.GONE);
				}
			}
			if (animate && anim != null)
			{
				set.addAnimation(anim);
				// The set's duration is applied to each animation in the set, so the fade also
				// runs for this duration.
				set.setDuration(duration);
				// The set was created with a shared interpolator, so this accelerating curve
				// applies to both the translate and the fade.
				set.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(set);
			}
		}
	}
	
	Animation.AnimationListener hideListener = new Animation.AnimationListener()
	{
		@Override
		public final void onAnimationStart(Animation animation)
		{
		}
		@Override
		public final void onAnimationRepeat(Animation animation)
		{
		}
		@Override
		public final void onAnimationEnd(Animation animation)
		{
			setVisibility(View.GONE);
		}
	};

	/**
	 * Parcel form holding the base view state followed by one visibility int.
	 */
	static class SavedState extends BaseSavedState
	{
		int visibility;

		private SavedState(Parcel in)
		{
			super(in);
			// Must read in the same order that writeToParcel writes: base state first, then
			// visibility.
			visibility = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(visibility);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public final SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			@Override
			public final SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
        };
    }
}
