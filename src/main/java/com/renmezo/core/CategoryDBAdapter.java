/*
 * Reads and writes the categories table of the app's SQLite file at Config.DB_PATH plus DB_NAME.
 * open() must run before any other call and close() after the last one, since every method uses
 * the handle open() sets. Category lists carry a song count joined from category_song, while a
 * lookup by id leaves that count at 0.
 */
package com.renmezo.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CategoryDBAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_POSITION = "position";
	public static final String KEY_SCORE = "score";
	private static final String DATABASE_TABLE = "categories";

	private Context context = null;
	private SQLiteDatabase database;

	public CategoryDBAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Opens read-write without a create flag, so the file must already exist at that path.
	 */
	public CategoryDBAdapter open() {
		database = SQLiteDatabase.openDatabase(Config.DB_PATH + Config.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		return this;
	}

	public void close() {
		database.close();
	}

	public long createCategory(String name, int position) {
		ContentValues initialValues = createContentValues(name, position);
		// Returns the new row id, or -1 when SQLite rejects the insert; score is not set here.
		return database.insert(DATABASE_TABLE, null, initialValues);
	}

	public boolean updateCategory(long rowId, String name, int position) {
		ContentValues args = createContentValues(name, position);
		// True only if at least one row with that _id changed; name and position are overwritten,
		// and score is left as it is.
		return database.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public boolean updateScoreForCategory(long rowId, int score) {
		Log.v("save score", rowId + " - " + score);
		ContentValues args = new ContentValues();
		args.put(KEY_SCORE, score);
		// Writes the score alone, leaving name and position untouched.
		return database.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public boolean deleteCategory(long rowId) {
		return database.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public List<CategoryEntity> fetchAllCategories() {
		List<CategoryEntity> cats = null;
		// The LEFT JOIN keeps categories with no songs, and count(k.song_id) skips their NULLs, so
		// they count 0; rows come ordered by position.
		String query = "SELECT c._id, c.name, c.position, score, count(k.song_id) as count FROM categories as c "
				+ "LEFT JOIN category_song AS k "
				+ "On c._id = k.category_id "
				+ "GROUP BY c._id, c.name, c.position ORDER BY c.position";
		Cursor c = database.rawQuery(query, null);
		// With no categories the method returns null, not an empty list.
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			cats = cursorConvert(c);
		}
		c.close();
		
		return cats;
	}

	public CategoryEntity getCategoryById(long rowId) throws SQLException {
		Cursor mCursor = database.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_NAME, KEY_POSITION,KEY_SCORE }, KEY_ROWID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		List<CategoryEntity> items = cursorConvert2(mCursor);
		mCursor.close();
		return items.get(0);
	}

	private ContentValues createContentValues(String name, int position) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_POSITION, position);
		return values;
	}
	
	private List<CategoryEntity> cursorConvert(Cursor c)
	{
		final int iId = c.getColumnIndex(KEY_ROWID);
		final int iName = c.getColumnIndex(KEY_NAME);
		final int iPosition = c.getColumnIndex(KEY_POSITION);
		final int iScore = c.getColumnIndex(KEY_SCORE);
		// The alias from fetchAllCategories' query; only that query supplies this column.
		final int iCount = c.getColumnIndex("count");
		List<CategoryEntity> items = new ArrayList<CategoryEntity>();

		c.moveToFirst();
		while (!c.isAfterLast()) {
			final long id = c.getLong(iId);
			final String name = c.getString(iName);
			final int position = c.getInt(iPosition);
			final int score = c.getInt(iScore);
			final int count = c.getInt(iCount);
			
			CategoryEntity item = new CategoryEntity(id,name,position,score,count);
			items.add(item);
			c.moveToNext();
		}
		return items;
	}
	
	/**
	 * Same as cursorConvert, for queries without the count column; the song count is fixed at 0.
	 */
	private List<CategoryEntity> cursorConvert2(Cursor c)
	{
		final int iId = c.getColumnIndex(KEY_ROWID);
		final int iName = c.getColumnIndex(KEY_NAME);
		final int iPosition = c.getColumnIndex(KEY_POSITION);
		final int iScore = c.getColumnIndex(KEY_SCORE);
		List<CategoryEntity> items = new ArrayList<CategoryEntity>();

		c.moveToFirst();
		while (!c.isAfterLast()) {
			final long id = c.getLong(iId);
			final String name = c.getString(iName);
			final int position = c.getInt(iPosition);
			final int score = c.getInt(iScore);
			CategoryEntity item = new CategoryEntity(id,name,position,score,0);
			items.add(item);
			c.moveToNext();
		}
		return items;
	}
}
