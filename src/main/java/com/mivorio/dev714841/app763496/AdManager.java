/*
 * Banner and interstitial hooks that the screens call; neither one loads anything.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sets up the banner area of a screen. No ad network is built in, so a banner container is only
 * ever hidden, for an activity whose ads are off.
 */
final class AdManager
{
	static void loadBanner(Activity activity, LinearLayout layout, MivorioActivity.AdSettings.BannerPlacement placement)
	{
		// The cast requires the activity to be a MivorioActivity. A null layout is skipped, and an
		// activity with ads on keeps its layout unchanged.
		if (layout != null && !((MivorioActivity) activity).isAdsEnabled())
			layout.setVisibility(View.GONE);
	}

	/**
	 * Called when an interstitial's action has run; there is no ad to load for the next one.
	 */
	static void onInterstitialFinished()
	{
	}
}
