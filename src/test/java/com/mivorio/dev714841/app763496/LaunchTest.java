/*
 * Robolectric tests of a tap on a grid entry, of InterstitialHelperBase's action timing through a
 * fake helper, and of the banner areas being hidden. The fake lets each case choose whether an ad
 * is available and which ActionTiming code applies. A counting action records how often it ran.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a grid entry, the interstitial helper it goes through, and the banner areas.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void tapOnTheThirdEntryOpensItsDetailAndBannersAreHidden()
	{
		Gallery134174 grid = Screens.launchGrid();
		RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
		// performClick returns true only when a click listener is attached.
		assertTrue(recycler.findViewHolderForAdapterPosition(2).itemView.performClick());
		Intent intent = shadowOf(grid).getNextStartedActivity();
		assertEquals(Gallery134174_Content.class.getName(), intent.getComponent().getClassName());
		// The tapped position reaches the detail screen as the index_position extra; -1 would mean
		// the extra is missing.
		assertEquals(2, intent.getIntExtra("index_position", -1));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// AdManager hides these containers because neither screen has ads enabled.
		for (Activity activity : new Activity[]{grid, Screens.openDetail(2)})
			assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
	}

	/**
	 * An interstitial whose availability and timing a test sets.
	 */
	private static final class FakeInterstitial extends InterstitialHelperBase
	{
		/**
		 * An ActionTiming code, returned by getState.
		 */
		final int state;
		/**
		 * Answers all three ad queries, so an ad is either fully ready or absent.
		 */
		final boolean available;

		FakeInterstitial(int state, boolean available)
		{
			this.state = state;
			this.available = available;
		}

		@Override
		protected boolean isAvailable()
		{
			return available;
		}

		@Override
		protected boolean isLoaded()
		{
			return available;
		}

		@Override
		protected void loadAd()
		{
		}

		@Override
		protected boolean isReadyFor(Activity activity)
		{
			return available;
		}

		@Override
		protected int getState()
		{
			return state;
		}
	}

	private static final class CountingAction implements Runnable
	{
		/**
		 * Counts the calls, so a case can tell a single run from none or from a repeat.
		 */
		int runs;

		@Override
		public void run()
		{
			runs++;
		}
	}

	@Test
	public void interstitialRunsTheActionOnceAtItsTiming()
	{
		// Before and after the show: the action runs in showInterstitial, once.
		for (int state : new int[]{ActionTiming.BEFORE_SHOW, ActionTiming.AFTER_SHOW})
		{
			FakeInterstitial helper = new FakeInterstitial(state, true);
			CountingAction action = new CountingAction();
			// True means an ad was available; the later onAdShown must not run the action a second
			// time.
			assertTrue(helper.showInterstitial(action));
			helper.onAdShown();
			assertEquals(1, action.runs);
		}
		// On shown: it waits for the ad; a failed ad leaves it pending.
		FakeInterstitial onShown = new FakeInterstitial(ActionTiming.ON_AD_SHOWN, true);
		CountingAction action = new CountingAction();
		onShown.showInterstitial(action);
		assertEquals(0, action.runs);
		// ON_AD_SHOWN ignores a failure, so the action stays pending.
		onShown.onAdFailed();
		assertEquals(0, action.runs);
		onShown.onAdShown();
		// The second onAdShown finds nothing pending, so the count stays at 1.
		onShown.onAdShown();
		assertEquals(1, action.runs);
		// On shown or failed: a failed ad runs it.
		FakeInterstitial onShownOrFailed = new FakeInterstitial(ActionTiming.ON_AD_SHOWN_OR_FAILED, true);
		action = new CountingAction();
		onShownOrFailed.showInterstitial(action);
		assertEquals(0, action.runs);
		onShownOrFailed.onAdFailed();
		assertEquals(1, action.runs);
		// No ad: the action runs at once whatever the timing, as in the app.
		FakeInterstitial noAd = new FakeInterstitial(ActionTiming.ON_AD_SHOWN, false);
		action = new CountingAction();
		// False reports that no ad was available; the action already ran inside the call.
		assertFalse(noAd.showInterstitial(action));
		assertEquals(1, action.runs);
	}
}
