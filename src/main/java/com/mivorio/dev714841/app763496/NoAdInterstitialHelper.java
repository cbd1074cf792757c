/*
 * Every query answers no and loadAd does nothing, so the timing that getState gives never comes
 * into play. LaunchTest shows that an unavailable ad runs the action at once and makes
 * showInterstitial return false.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;

/**
 * Stand-in for an interstitial ad network: this app's ad network is "none", so no ad is ever
 * available or loaded, and showInterstitial runs the action at once.
 */
final class NoAdInterstitialHelper extends InterstitialHelperBase
{
	@Override
	protected final boolean isAvailable()
	{
		return false;
	}

	@Override
	protected final boolean isLoaded()
	{
		return false;
	}

	@Override
	protected final void loadAd()
	{
	}

	@Override
	protected final boolean isReadyFor(Activity activity)
	{
		return false;
	}

	@Override
	protected final int getState()
	{
		return ActionTiming.AFTER_SHOW;
	}
}
