/*
 * Reads the songs of one category from the songs table and marks songs as done. It opens the same
 * SQLite file as the category adapter, so open() must precede the other calls and close() follow
 * them; SongHelper opens one in its constructor.
 */
package com.renmezo.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SongDBAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_ARTIST = "artist";
	public static final String KEY_MOVIE_TITLE = "movie_title";
	public static final String KEY_FILENAME = "filename";
	public static final String KEY_STATE = "state";
	private static final String DATABASE_TABLE = "songs";

	private Context context = null;
	private SQLiteDatabase database;

	public SongDBAdapter(Context context) {
		this.context = context;
	}

	public SongDBAdapter open() {
		database = SQLiteDatabase.openDatabase(Config.DB_PATH + Config.DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
		return this;
	}

	public void close() {
		database.close();
	}

	public boolean setState(long rowId) {
		ContentValues args = new ContentValues();
		// State 1 marks a song so that getSongsByCategoryId no longer returns it.
		int state = 1;
		args.put(KEY_STATE, state);
		return database.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public List<SongEntity> getSongsByCategoryId(long catId) {
		List<SongEntity> songs = null;
		// Songs linked to the category through category_song, minus those with state 1; SELECT *
		// lets cursorConvert find each column by name.
		String raw = "SELECT * FROM songs WHERE state != 1 AND _id IN (SELECT song_id FROM category_song WHERE category_id = " + catId + ")";
		Cursor mCursor = database.rawQuery(raw, null);
		
		// A query with no rows yields an empty list here, unlike the null that fetchAllCategories
		// returns.
		if (mCursor != null) {
			mCursor.moveToFirst();
			songs = cursorConvert(mCursor);
			mCursor.close();
		}
		
		return songs;
	}
	
	private List<SongEntity> cursorConvert(Cursor c)
	{
		final int iId = c.getColumnIndex(KEY_ROWID);
		final int iTitle = c.getColumnIndex(KEY_TITLE);
		final int iArtist = c.getColumnIndex(KEY_ARTIST);
		final int iMovie_title = c.getColumnIndex(KEY_MOVIE_TITLE);
		final int iFilename = c.getColumnIndex(KEY_FILENAME);
		final int iState = c.getColumnIndex(KEY_STATE);
		
		List<SongEntity> items = new ArrayList<SongEntity>();

		// Indexes come from column names, so the SELECT's column order does not matter.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			final long id = c.getLong(iId);
			final String title = c.getString(iTitle);
			final String artist = c.getString(iArtist);
			final String movie_title = c.getString(iMovie_title);
			final String filename = c.getString(iFilename);
			final int state = c.getInt(iState);
			
			SongEntity item = new SongEntity(id, title, artist, movie_title, filename, state);
			items.add(item);
			c.moveToNext();
		}
		return items;
	}
}
