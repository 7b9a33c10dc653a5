package com.renmezo.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the song database that ships in the assets at Config.DB_PATH + Config.DB_NAME, where the
 * DB adapters open it.
 */
public class DatabaseOpenHelper {
	private Context mContext;

	public DatabaseOpenHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Copies the bundled database when there is none yet. An existing one is kept, so scores and
	 * finished songs last from one launch to the next.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(Config.DB_PATH + Config.DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		new File(Config.DB_PATH).mkdirs();

		InputStream in = mContext.getAssets().open(Config.DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// a part copy would be kept as the database at the next launch
			dbFile.delete();
			throw e;
		} finally {
			out.close();
			in.close();
		}
	}
}
