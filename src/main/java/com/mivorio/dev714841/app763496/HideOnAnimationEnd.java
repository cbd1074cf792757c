/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * through a weak reference, so the listener does not keep the view reachable.
 */
package com.mivorio.dev714841.app763496;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener
{
	final WeakReference<View> viewRef;
	final int endVisibility;

	public HideOnAnimationEnd(View view)
	{
		viewRef = new WeakReference<>(view);
		endVisibility = View.GONE;
	}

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
		View view = viewRef.get();
		// If the view has already been collected by the time the animation ends, nothing happens.
		if (view != null)
			view.setVisibility(endVisibility);
	}
}
