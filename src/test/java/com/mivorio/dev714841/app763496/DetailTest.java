/*
 * Robolectric tests of the photo detail screen opened through Screens. One checks the starting
 * page, its texts, the photo load, long press and a swipe. The other checks that the captions menu
 * item hides and shows captions on every live page and that the choice outlasts recreation. Pages
 * are read from the adapter's weakly held fragments.
 */
package com.mivorio.dev714841.app763496;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

/**
 * The photo detail screen: the pager, its pages and the caption toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest
{
	private static View page(Gallery134174_Content activity, int position)
	{
		// A position with no entry, a collected fragment or a fragment without a view all give
		// null. panel would then throw, so the tests only ask for pages the pager keeps alive.
		WeakReference<Fragment> ref = activity.pagerAdapter.fragments.get(position);
		Fragment fragment = ref != null ? ref.get() : null;
		return fragment != null ? fragment.getView() : null;
	}

	private static String text(View page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static int panel(Gallery134174_Content activity, int position)
	{
		return page(activity, position).findViewById(R.id.caption_panel).getVisibility();
	}

	@Test
	public void opensAtTheIntentIndexAndSwipesToTheNext() throws Exception
	{
		Gallery134174_Content activity = Screens.openDetail(1);
		assertEquals(1, activity.pager.getCurrentItem());
		View page = page(activity, 1);
		assertEquals("Green", text(page, R.id.title));
		assertEquals("A green placeholder photo.", text(page, R.id.caption));
		assertEquals(View.VISIBLE, panel(activity, 1));
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		// Decoding runs on the loader's thread, so the test waits until the drawable arrives.
		Screens.idleUntil(() -> photo.getDrawable() != null);
		assertNotNull(photo.getDrawable());
		// A long press on the photo opens the screen's context menu.
		assertTrue(photo.isLongClickable());
		// A drag to the left shows the next photo.
		activity.pager.beginFakeDrag();
		// A drag of 70% of the page width to the left is far enough for the pager to settle on
		// page 2.
		activity.pager.fakeDragBy(-activity.pager.getWidth() * 0.7f);
		activity.pager.endFakeDrag();
		// Runs the queued main-thread work, so the settle finishes before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.pager.getCurrentItem());
		assertEquals("Blue", text(page(activity, 2), R.id.title));
	}

	@Test
	public void captionsToggleAllLivePagesAndSurviveRecreation()
	{
		ActivityController<Gallery134174_Content> controller = Screens.detail(1);
		Gallery134174_Content activity = controller.get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
		// The current page slides its panel out; the pages beside it hide theirs at once.
		assertNotNull(page(activity, 1).findViewById(R.id.caption_panel).getAnimation());
		// Pages 0 and 2 exist because by default the pager keeps one page alive on each side of
		// the current one.
		assertEquals(View.GONE, panel(activity, 0));
		assertEquals(View.GONE, panel(activity, 2));
		// A second of idle time lets the slide animation end before the activity is recreated.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		activity = controller.recreate().get();
		// After recreation all three pages start hidden, which shows the choice reached the new
		// fragments.
		for (int position = 0; position <= 2; position++)
			assertEquals(View.GONE, panel(activity, position));
		// A second click turns captions back on for every page.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
		for (int position = 0; position <= 2; position++)
			assertEquals(View.VISIBLE, panel(activity, position));
	}
}
