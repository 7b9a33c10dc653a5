/*
 * Robolectric tests of the one-player game screen, driven through activity.ui, its SongUI. open
 * starts SongActivity with a category, a song count of 8 and a saved score, then calls
 * TestSupport's loaded on the ui; type, title, buffered and playing enter answers and read or step
 * the audio. The tests cover scoring, wrong answers, the end-of-category save dialog with its
 * save, share and back buttons, leaving and coming back, going offline, a song that can't load,
 * and recreation of the screen.
 */
package com.renmezo.musikquiz;

import static com.renmezo.musikquiz.TestSupport.buffered;
import static com.renmezo.musikquiz.TestSupport.loaded;
import static com.renmezo.musikquiz.TestSupport.playing;
import static com.renmezo.musikquiz.TestSupport.title;
import static com.renmezo.musikquiz.TestSupport.type;
import static com.renmezo.musikquiz.TestSupport.wrongAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookService;
import com.renmezo.core.CategoryDBAdapter;
import com.renmezo.core.SongDBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {
	private Context context = RuntimeEnvironment.getApplication();
	private ActivityController<SongActivity> controller;
	private SongActivity activity;
	private GridView keyboard;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	@After
	public void tearDown() {
		// Every test builds a controller, so tearDown can destroy the last one.
		controller.destroy();
	}

	private void open(long categoryId, int score) throws Exception {
		Intent intent = new Intent(context, SongActivity.class).putExtra("categoryId", categoryId)
				.putExtra("songscount", 8).putExtra("score", score);
		controller = Robolectric.buildActivity(SongActivity.class, intent).setup();
		activity = controller.get();
		keyboard = (GridView) activity.findViewById(R.id.song_words);
		// ui may be null, so loaded is called only when a game was built.
		if (activity.ui != null) {
			loaded(activity.ui);
		}
	}

	/** Leaves one open song in the category, with the score that the others earned. */
	private void openLastSong(long categoryId) throws Exception {
		SongDBAdapter songs = new SongDBAdapter(context).open();
		// Each of seven passes marks the first open song done, leaving one open song; the saved
		// score is set to the 7 those songs would have earned.
		for (int i = 1; i < 8; i++) {
			songs.setState(songs.getSongsByCategoryId(categoryId).get(0).getId());
		}
		new CategoryDBAdapter(context).open().updateScoreForCategory(categoryId, 7);
		open(categoryId, 7);
		// Typing the last title right lifts the score to 8; with no song left SongUI calls
		// onBackPressed, and the tests expect the save dialog then.
		type(keyboard, title(activity.ui));
	}

	private Dialog saveScoreDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's title shows the new score, 8 for a full category.
		assertEquals("8", ((TextView) dialog.findViewById(R.id.txtSaveScoreTitle)).getText().toString());
		return dialog;
	}

	private int savedScore(long categoryId) {
		return new CategoryDBAdapter(context).open().getCategoryById(categoryId).getScore();
	}

	@Test
	public void aRightTitleScoresAndAWrongOneVibratesAndResets() throws Exception {
		open(2, 0);
		String first = title(activity.ui);
		// 20 words, the one-player keyboard size that LibraryTest also expects.
		assertEquals(20, keyboard.getAdapter().getCount());
		// A wrong answer must vibrate for 500 ms, as SongUI does, and leave the score at 0.
		type(keyboard, wrongAnswer(keyboard, first));

		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertEquals(0, activity.ui.getScore());

		type(keyboard, first);
		assertEquals(1, activity.ui.getScore());
		assertEquals("1", ((TextView) activity.findViewById(R.id.txtScore)).getText().toString());
		// A right answer marks the song done through setState, so category 2 has 7 open songs
		// left.
		assertEquals(7, new SongDBAdapter(context).open().getSongsByCategoryId(2).size());
		String second = title(activity.ui);
		assertNotEquals(first, second);
		int slots = ((LinearLayout) activity.findViewById(R.id.song_name_1)).getChildCount()
				+ ((LinearLayout) activity.findViewById(R.id.song_name_2)).getChildCount();
		// One slot a word of the new title, counted over both rows, since the first holds five at
		// most.
		assertEquals(second.split(" ").length, slots);
		// a tap while the next song buffers must not pause it once it starts
		activity.findViewById(R.id.btnPlay).performClick();
		buffered(activity.ui);
		assertTrue(playing(activity.ui));
	}

	@Test
	public void aWholeCategoryEndsInSavingTheScore() throws Exception {
		open(3, 0);
		// Eight rounds: each waits for the prefetched song to load and buffer before its title is
		// typed; after the eighth the save dialog must show.
		for (int i = 0; i < 8; i++) {
			loaded(activity.ui);
			buffered(activity.ui);
			type(keyboard, title(activity.ui));
		}
		saveScoreDialog().findViewById(R.id.btnDlgSaveScore).performClick();
		// Save writes 8 for category 3 and the screen finishes.
		assertEquals(8, savedScore(3));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSignsInThenPostsTheScoreAndSavesIt() throws Exception {
		openLastSong(1);
		saveScoreDialog().findViewById(R.id.btnDlgShareFB).performClick();
		assertEquals(1, FacebookService.getPosts().size());
		// The post names the score and category before the share text, and the score is saved as
		// by the save button.
		assertEquals("I have completed 8/8 of Love Songs category - " + SongActivity.FACEBOOK_SHARE_MESSAGE,
				FacebookService.getPosts().get(0).getString("message"));
		assertEquals(8, savedScore(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backInTheDialogDiscardsTheScore() throws Exception {
		openLastSong(1);
		saveScoreDialog().findViewById(R.id.btnDlgBack).performClick();
		// Back leaves the 7 saved before the game.
		assertEquals(7, savedScore(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutABetterScoreTheScreenCloses() throws Exception {
		// At score 0 nothing better than the saved score exists, so back must close the screen
		// without a dialog.
		open(2, 0);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aCategoryWithEverySongDoneClosesAtOnce() throws Exception {
		// Once the last song is done, a new screen on category 3 finds getAllStep at 0; round()
		// then goes straight to onBackPressed and the screen must finish.
		openLastSong(3);
		controller.destroy();
		open(3, 8);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineTheScreenCloses() throws Exception {
		// No active network: opening must toast and close the screen.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		open(2, 0);
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingPausesTheSongAndComingBackPlaysItOn() throws Exception {
		open(2, 0);
		assertTrue(playing(activity.ui));
		// Stopping must leave the song not playing; restarting must play it on once it has
		// buffered.
		controller.pause().stop();
		assertFalse(playing(activity.ui));
		controller.restart().resume();
		buffered(activity.ui);
		assertTrue(playing(activity.ui));
	}

	@Test
	public void aSongTheHostCannotSendIsReported() throws Exception {
		// A provider returning null gives ShadowMediaPlayer no media for any source, so the song
		// can't load and a tap on play must report it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		open(2, 0);
		activity.findViewById(R.id.btnPlay).performClick();
		assertEquals("The song could not be loaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void turningTheScreenWhileTheSongLoadsDropsIt() throws Exception {
		// Background tasks queue on this paused executor and run only at runAll; the second runAll
		// finishes work left from before recreation, and the new screen's song must still end up
		// playing.
		PausedExecutorService host = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(host);
		controller = Robolectric.buildActivity(SongActivity.class,
				new Intent(context, SongActivity.class).putExtra("categoryId", 2L)).setup();
		host.runAll();
		controller.recreate();
		host.runAll();
		TestSupport.idle();
		assertTrue(playing(controller.get().ui));
	}

	@Test
	public void aRecreatedScreenOpensTheSameCategory() throws Exception {
		open(3, 2);
		controller.recreate();
		activity = controller.get();
		// The category id and the score of 2 must survive recreation, and the new ui loads its
		// song.
		assertEquals(3, activity.mCategoryId);
		assertEquals(2, activity.ui.getScore());
		loaded(activity.ui);
	}
}
