/*
 * Robolectric tests of the helper classes against the bundled database, which TestSupport.freshApp
 * resets before each test. They cover creating, renaming and deleting categories and their song
 * counts, how SongHelper serves open songs and builds word keyboards, the two connection dialogs,
 * and vibration by pattern.
 */
package com.renmezo.musikquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.renmezo.core.CategoryDBAdapter;
import com.renmezo.core.CategoryEntity;
import com.renmezo.core.SongDBAdapter;
import com.renmezo.core.SongEntity;
import com.renmezo.core.SongHelper;
import com.renmezo.libraries.ConnectionHelper;
import com.renmezo.libraries.VibrateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	@Test
	public void categoriesAreCreatedUpdatedAndDeletedAndCountTheirSongs() {
		CategoryDBAdapter categories = new CategoryDBAdapter(context).open();
		// With 0 as its second argument the new category is listed first, ahead of bundled ones of
		// 8 songs; updated with 4 it is read back at index 3, the last of four.
		long id = categories.createCategory("Jazz", 0);
		List<CategoryEntity> all = categories.fetchAllCategories();
		assertEquals("Jazz", all.get(0).getName());
		assertEquals(0, all.get(0).getSongsCount());
		assertEquals(8, all.get(1).getSongsCount());

		assertTrue(categories.updateCategory(id, "Blues", 4));
		assertEquals("Blues", categories.fetchAllCategories().get(3).getName());
		assertTrue(categories.deleteCategory(id));
		// A second delete of the same id finds no row and returns false, leaving the three bundled
		// categories.
		assertFalse(categories.deleteCategory(id));
		assertEquals(3, categories.fetchAllCategories().size());
	}

	@Test
	public void doneSongsAreSkippedAndEachOpenSongComesOnce() {
		SongDBAdapter songs = new SongDBAdapter(context).open();
		// Marks song 9 done; the test expects it to belong to category 2, which then has 7 open
		// songs.
		assertTrue(songs.setState(9));
		List<SongEntity> open = songs.getSongsByCategoryId(2);
		assertEquals(7, open.size());
		Set<Long> served = new HashSet<Long>();
		SongHelper helper = new SongHelper(context, 2);
		// Drawing getAllStep times must give 7 distinct ids, so no open song comes twice and the
		// done song 9 never comes.
		for (int i = 0; i < helper.getAllStep(); i++) {
			served.add(helper.getSongRandom().getId());
		}
		assertEquals(7, served.size());
		assertFalse(served.contains(9L));
	}

	@Test
	public void wordListsHoldTheTitleAndDistinctExtrasNotInIt() {
		SongHelper helper = new SongHelper(context, 1);
		// Title words are joined by '#', the form getWordOfSong takes; this one has six.
		String title = "walking#home#alone#in#the#night";
		for (List<String> words : Arrays.asList(helper.getWordOfSong(title), helper.getWordOfSong2players(title))) {
			assertTrue(words.containsAll(Arrays.asList(title.split("#"))));
			Set<String> extras = new HashSet<String>(words);
			extras.removeAll(Arrays.asList(title.split("#")));
			// The extras set is as big as the list minus the six title words, so no word appears
			// twice in the list.
			assertEquals(words.size() - 6, extras.size());
			for (String extra : extras) {
				// An extra may not even be part of a title word, so a word like "walk" would fail
				// this check.
				assertFalse(extra, title.contains(extra));
			}
		}
		// The one-player keyboard holds 20 words and the two-player one 15, title words included.
		assertEquals(20, helper.getWordOfSong(title).size());
		assertEquals(15, helper.getWordOfSong2players(title).size());
	}

	@Test
	public void connectionDialogsOfferTheBrowser() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ConnectionHelper.unableToConnectToInternetDialog(activity);
		// The positive button must start a view intent for ConnectionHelper.google.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(ConnectionHelper.google, browser.getDataString());

		// The second dialog only has to show, with the connection message.
		ConnectionHelper.checkInternetConnectionDialog(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("please check your internet connection and try again", shadowOf(dialog).getMessage());
	}

	@Test
	public void vibrationFollowsAPattern() {
		long[] pattern = { 0, 200, 100, 200 };
		// A repeat index of -1 makes the Vibrator play the pattern once.
		VibrateHelper.vibrate(context, pattern, -1);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(Arrays.equals(pattern, shadowOf(vibrator).getPattern()));
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}
}
