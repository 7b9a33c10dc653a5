package com.renmezo.musikquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.GridView;

import com.facebook.FacebookService;
import com.renmezo.core.AudioHelper;
import com.renmezo.core.Config;
import com.renmezo.core.DatabaseOpenHelper;
import com.renmezo.core.SongEntity;
import com.renmezo.core.WordAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What every test starts from, and the steps of a game that a player or the song host takes. */
public class TestSupport {

	public static void deleteDatabase() {
		File[] files = new File(Config.DB_PATH).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/**
	 * A fresh copy of the bundled database, a granting Facebook service, a host for every song, and
	 * players that fail in a wrong state as a device's do.
	 */
	public static void freshApp() throws Exception {
		deleteDatabase();
		new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).createDataBase();
		FacebookService.setRefusing(false);
		FacebookService.getPosts().clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
	}

	/** Waits until the songs that the game loads are prepared, then runs what they post. */
	public static void loaded(Object ui) throws Exception {
		for (String name : new String[] { "mAudioHelper", "mAudioHelperNext" }) {
			AudioHelper helper = (AudioHelper) field(ui, name);
			if (helper != null) {
				helper.get(5, TimeUnit.SECONDS);
			}
		}
		idle();
	}

	/** The host has sent the whole song in play, so a play() waiting for it goes on. */
	public static void buffered(Object ui) throws Exception {
		((AudioHelper) field(ui, "mAudioHelper")).onBufferingUpdate(null, 100);
		for (int i = 0; i < 100 && !playing(ui); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	public static boolean playing(Object ui) throws Exception {
		Object helper = field(ui, "mAudioHelper");
		return ((android.media.MediaPlayer) field(helper, "_player")).isPlaying();
	}

	public static String title(Object ui) throws Exception {
		return ((SongEntity) field(ui, "mSongEntity")).getTitle();
	}

	/** Taps the words of the answer on the keyboard, in order. */
	public static void type(GridView keyboard, String answer) {
		WordAdapter words = (WordAdapter) keyboard.getAdapter();
		List<Integer> used = new ArrayList<Integer>();
		for (String word : answer.toLowerCase().split(" ")) {
			idle();
			int position = 0;
			while (!words.getItem(position).equals(word) || used.contains(position)) {
				position++;
			}
			used.add(position);
			keyboard.performItemClick(keyboard.getChildAt(position), position, position);
		}
	}

	/** An answer as long as the title, whose first word is not the title's. */
	public static String wrongAnswer(GridView keyboard, String title) {
		List<String> words = Arrays.asList(title.toLowerCase().split(" "));
		int position = 0;
		while (words.contains(keyboard.getAdapter().getItem(position))) {
			position++;
		}
		String answer = (String) keyboard.getAdapter().getItem(position);
		for (int i = 1; i < words.size(); i++) {
			answer += " " + words.get(i);
		}
		return answer;
	}

	/** Back asks before exit: No leaves the screen open, Yes closes it. */
	public static void backAsksBeforeExit(Activity activity) {
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			activity.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			idle();
			assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
