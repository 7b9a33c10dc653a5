/*
 * Drives the two-player game screen through Robolectric, each test starting from the fresh
 * database, Facebook and media player state that TestSupport.freshApp sets up, with the screen
 * opened for category 1. A test fills the players' dialog with enter, which also waits for the
 * songs to load, then taps answers with TestSupport.type and reads keyboards, answer slots and
 * scores through the small view helpers. Any helper that reads activity.ui works only after a
 * valid song count has been entered, because ui stays null until then.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmezo.core.SongDBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersActivityTest {
	private Context context = RuntimeEnvironment.getApplication();
	private ActivityController<TwoPlayersActivity> controller;
	private TwoPlayersActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
		// setup() runs create, start and resume, so the name dialog is already showing when a test
		// begins; the categoryId extra of 1 is what aRecreatedScreenOpensTheSameCategory later
		// checks.
		controller = Robolectric.buildActivity(TwoPlayersActivity.class,
				new Intent(context, TwoPlayersActivity.class).putExtra("categoryId", 1L)).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	/**
	 * Fills the latest dialog with the names Ann and Bob and the given song count; a rejected
	 * count leaves ui null, so the wait for loaded songs is skipped.
	 */
	private void enter(String songs) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edittextPlayerOneName)).setText("Ann");
		((EditText) dialog.findViewById(R.id.edittextPlayerTwoName)).setText("Bob");
		((EditText) dialog.findViewById(R.id.edittextSongNumber)).setText(songs);
		dialog.findViewById(R.id.btnOK).performClick();
		if (activity.ui != null) {
			loaded(activity.ui);
		}
	}

	private GridView keyboard(int id) {
		return (GridView) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * One player's answer slots are spread over two layouts, so their sum is what matches the
	 * title's word count.
	 */
	private int slots(int id, int id2) {
		return ((LinearLayout) activity.findViewById(id)).getChildCount()
				+ ((LinearLayout) activity.findViewById(id2)).getChildCount();
	}

	private List<String> words(int id) {
		GridView keyboard = keyboard(id);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < keyboard.getAdapter().getCount(); i++) {
			words.add((String) keyboard.getAdapter().getItem(i));
		}
		return words;
	}

	@Test
	public void theDialogAsksNamesAndAValidNumberOfSongs() throws Exception {
		// A count that is not a number must show a toast and keep the dialog open, with no game
		// started.
		enter("many");
		assertEquals("Please enter a valid number of songs", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(activity.ui);

		enter("2");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> title = Arrays.asList(title(activity.ui).toLowerCase().split(" "));
		// Each keyboard offers 15 words, which must include every word of the title.
		assertEquals(15, words(R.id.userone_keyboard).size());
		assertTrue(words(R.id.userone_keyboard).containsAll(title));
		assertEquals(15, words(R.id.usertwo_keyboard).size());
		assertTrue(words(R.id.usertwo_keyboard).containsAll(title));
		assertEquals(title.size(), slots(R.id.userone_nameboard, R.id.userone_nameboard2));
		assertEquals(title.size(), slots(R.id.usertwo_nameboard, R.id.usertwo_nameboard2));
		assertEquals("0/0", text(R.id.userone_txtscore));
		assertEquals("0/0", text(R.id.usertwo_txtscore));
	}

	@Test
	public void theFirstRightTitleScoresAndBothMoveOnUntilTheEnd() throws Exception {
		enter("2");
		String first = title(activity.ui);
		GridView one = keyboard(R.id.userone_keyboard);
		GridView two = keyboard(R.id.usertwo_keyboard);
		// Player one stops one word short so the title stays open, while player two's wrong
		// answer, as long as the title, triggers the 500 ms vibration.
		type(one, first.substring(0, first.lastIndexOf(' ')));
		type(two, wrongAnswer(two, first));
		assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The last word completes player one's right title; the scores then read 1/0 and 0/1 and a
		// different second song is shown.
		type(one, first.substring(first.lastIndexOf(' ') + 1));
		assertEquals("1/0", text(R.id.userone_txtscore));
		assertEquals("0/1", text(R.id.usertwo_txtscore));
		assertEquals(7, new SongDBAdapter(context).open().getSongsByCategoryId(1).size());

		String second = title(activity.ui);
		assertNotEquals(first, second);
		assertEquals(second.split(" ").length, slots(R.id.userone_nameboard, R.id.userone_nameboard2));
		assertEquals(second.split(" ").length, slots(R.id.usertwo_nameboard, R.id.usertwo_nameboard2));
		// The new song only plays once its buffering is reported complete, which buffered
		// simulates before checking playback.
		buffered(activity.ui);
		assertTrue(playing(activity.ui));
		type(two, second);
		// With each player holding one right title after the last of the two songs, the win dialog
		// reports a draw.
		assertEquals("Match draw!", winner());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogwin_btnOK).performClick();
		assertTrue(activity.isFinishing());
	}

	private String winner() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogwin_txtplayerwinname)).getText().toString();
	}

	@Test
	public void theWinDialogNamesTheWinner() throws Exception {
		enter("1");
		// Only player two answers the single song, so the dialog names Bob.
		type(keyboard(R.id.usertwo_keyboard), title(activity.ui));
		assertEquals("Bob win!", winner());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		enter("2");
		TestSupport.backAsksBeforeExit(activity);
	}

	@Test
	public void offlineTheScreenCloses() {
		// With no active network, a new screen built without the category extra must show the
		// toast and close itself at once.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		activity = Robolectric.setupActivity(TwoPlayersActivity.class);
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingPausesTheSongAndComingBackPlaysItOn() throws Exception {
		enter("2");
		String title = title(activity.ui);
		// Pausing and stopping must stop playback; restarting and resuming must play the same song
		// again once it is buffered.
		controller.pause().stop();
		assertFalse(playing(activity.ui));
		controller.restart().resume();
		buffered(activity.ui);
		assertTrue(playing(activity.ui));
		assertEquals(title, title(activity.ui));
	}

	@Test
	public void aRecreatedScreenOpensTheSameCategory() {
		// After the activity is rebuilt, mCategoryId must again hold the intent's categoryId extra
		// of 1.
		controller.recreate();
		assertEquals(1, controller.get().mCategoryId);
	}
}
