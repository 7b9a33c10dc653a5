/*
 * Robolectric tests of the category list screen. Each test starts from TestSupport.freshApp, opens
 * the screen with a player extra and reads rows through the list's adapter. They check the rows'
 * text and order, that a score written to the database shows after pause and resume, that a tap
 * starts the one-player or two-player game with the category's id, song count and saved score, and
 * that the options menu has its settings item.
 */
package com.renmezo.musikquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmezo.core.CategoryDBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	/**
	 * setup() runs the activity through create, start and resume, so the list is filled when this
	 * returns.
	 */
	private ActivityController<CategoriesActivity> open(int player) {
		return Robolectric.buildActivity(CategoriesActivity.class, new Intent().putExtra("player", player)).setup();
	}

	/**
	 * Builds the row from the adapter and joins name and score with a space, for example "Rock
	 * 0/8".
	 */
	private String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txtNameCategory)).getText() + " "
				+ ((TextView) row.findViewById(R.id.txtCategoryScore)).getText();
	}

	@Test
	public void listsTheCategoriesByPositionAndReloadsOnResume() {
		ActivityController<CategoriesActivity> controller = open(1);
		ListView list = (ListView) controller.get().findViewById(R.id.lstCategories);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Rock 0/8", row(list, 0));
		assertEquals("Love Songs 0/8", row(list, 1));
		assertEquals("Pop 0/8", row(list, 2));

		// Category id 1 is the second row, Love Songs; its new score of 3 is expected only after
		// the screen reloads on resume.
		new CategoryDBAdapter(controller.get()).open().updateScoreForCategory(1, 3);
		controller.pause().resume();
		assertEquals("Love Songs 3/8", row(list, 1));
	}

	@Test
	public void aTapOpensTheGameOfThePlayers() {
		// Written before either screen opens, so the intents for both players must carry 3 as the
		// saved score.
		new CategoryDBAdapter(RuntimeEnvironment.getApplication()).open().updateScoreForCategory(1, 3);
		for (int player = 1; player <= 2; player++) {
			CategoriesActivity activity = open(player).get();
			ListView list = (ListView) activity.findViewById(R.id.lstCategories);
			// Position 1 with its adapter id stands for a tap on the Love Songs row; no row view
			// is passed.
			list.performItemClick(null, 1, list.getAdapter().getItemId(1));
			Intent game = shadowOf(activity).getNextStartedActivity();
			assertEquals((player == 1 ? SongActivity.class : TwoPlayersActivity.class).getName(),
					game.getComponent().getClassName());
			assertEquals(1, game.getLongExtra("categoryId", 0));
			assertEquals(8, game.getIntExtra("songscount", 0));
			assertEquals(3, game.getIntExtra("score", 0));
		}
	}

	@Test
	public void theOptionsMenuInflates() {
		CategoriesActivity activity = open(1).get();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
