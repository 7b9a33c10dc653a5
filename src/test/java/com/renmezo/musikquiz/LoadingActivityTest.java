/*
 * Tests that launching copies the bundled database when there is none and later opens the play
 * screen, and that DatabaseOpenHelper leaves a database that already exists alone.
 */
package com.renmezo.musikquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renmezo.core.CategoryDBAdapter;
import com.renmezo.core.Config;
import com.renmezo.core.DatabaseOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void launchCopiesTheDatabaseThenOpensThePlayScreen() throws Exception {
		// Without a database file, setting up LoadingActivity must copy it, so the three bundled
		// categories can be read.
		TestSupport.deleteDatabase();
		Activity activity = Robolectric.setupActivity(LoadingActivity.class);
		assertTrue(new File(Config.DB_PATH + Config.DB_NAME).exists());
		assertEquals(3, new CategoryDBAdapter(activity).open().fetchAllCategories().size());

		// Nothing is started right after launch; after 2.5 seconds of real time and another idle
		// of the main looper the play screen starts and the launch screen finishes.
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		Thread.sleep(2500);
		ShadowLooper.idleMainLooper();
		assertEquals(PlayActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anExistingDatabaseIsKept() throws Exception {
		TestSupport.freshApp();
		Activity activity = Robolectric.setupActivity(Activity.class);
		// A score of 5 written first must survive createDataBase, which returns early when the
		// file exists.
		new CategoryDBAdapter(activity).open().updateScoreForCategory(2, 5);
		new DatabaseOpenHelper(activity).createDataBase();
		assertEquals(5, new CategoryDBAdapter(activity).open().getCategoryById(2).getScore());
	}
}
