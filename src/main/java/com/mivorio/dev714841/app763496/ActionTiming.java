/*
 * Four int codes that an interstitial helper's getState returns; the last two make the action wait
 * until the ad reports back.
 */
package com.mivorio.dev714841.app763496;

/**
 * When InterstitialHelperBase runs its pending action, relative to the interstitial.
 */
final class ActionTiming
{
	static final int BEFORE_SHOW = 0;
	static final int AFTER_SHOW = 1;
	static final int ON_AD_SHOWN = 2;
	static final int ON_AD_SHOWN_OR_FAILED = 3;
}
