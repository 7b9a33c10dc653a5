/*
 * Robolectric tests of the main menu screen, set up fresh before each test. They check which
 * intent each button starts, the ad view in the ads block, the toast when no activity takes the
 * store intents, the exit question on back, and Facebook sharing through the FacebookService test
 * hooks, counting sign-ins and recording posts or refusing sign-in.
 */
package com.renmezo.musikquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.LinearLayout;

import com.facebook.FacebookService;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	private PlayActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
		activity = Robolectric.setupActivity(PlayActivity.class);
	}

	/**
	 * Clicks the view and returns the next intent the activity started, or null when there is
	 * none.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theMenuButtonsOpenTheirScreens() {
		// The player extra tells CategoriesActivity which game a tap opens: 1 for one player, 2
		// for two.
		Intent play = click(R.id.btnPlay);
		assertEquals(CategoriesActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(1, play.getIntExtra("player", 0));
		Intent twoPlayers = click(R.id.btnTwoPlayers);
		assertEquals(CategoriesActivity.class.getName(), twoPlayers.getComponent().getClassName());
		assertEquals(2, twoPlayers.getIntExtra("player", 0));
		Intent rate = click(R.id.btnRateApp);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.renmezo.musikquiz", rate.getDataString());
		Intent more = click(R.id.btnMoreApps);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Example Apps", more.getDataString());
		assertTrue(((LinearLayout) activity.findViewById(R.id.adsblock)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void withoutAStoreAppRateAndMoreAppsSaySo() {
		// With checkActivities(true), starting an intent that no activity resolves throws, so both
		// store buttons must fall back to the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		for (int id : new int[] { R.id.btnRateApp, R.id.btnMoreApps }) {
			// Reset on each pass, so the toast read belongs to this button.
			ShadowToast.reset();
			click(id);
			assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void backAsksBeforeExit() {
		TestSupport.backAsksBeforeExit(activity);
	}

	@Test
	public void shareSignsInOnceThenPostsUntilLogout() {
		// Sign-ins are counted from this start value; the first share must sign in once and post
		// the app's message and link.
		int signIns = FacebookService.getSignIns();
		click(R.id.btnShareApp);
		assertEquals(signIns + 1, FacebookService.getSignIns());
		assertEquals(PlayActivity.FACEBOOK_SHARE_MESSAGE, FacebookService.getPosts().get(0).getString("message"));
		assertEquals(PlayActivity.FACEBOOK_SHARE_LINK, FacebookService.getPosts().get(0).getString("link"));
		assertEquals(activity.getString(R.string.facebook_post_published), ShadowToast.getTextOfLatestToast());

		// The second share uses the stored token: no new sign-in, only a second post.
		click(R.id.btnShareApp);
		assertEquals(signIns + 1, FacebookService.getSignIns());
		assertEquals(2, FacebookService.getPosts().size());

		// The menu's one item logs out; after it the next share has to sign in again.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(activity.getString(R.string.facebook_logged_out), ShadowToast.getTextOfLatestToast());
		click(R.id.btnShareApp);
		assertEquals(signIns + 2, FacebookService.getSignIns());
	}

	@Test
	public void aRefusedSignInAsksToTryAgain() {
		// With sign-in refused, a share must show the retry toast and post nothing.
		FacebookService.setRefusing(true);
		click(R.id.btnShareApp);
		assertEquals("Error, please try again", ShadowToast.getTextOfLatestToast());
		assertTrue(FacebookService.getPosts().isEmpty());
	}
}
