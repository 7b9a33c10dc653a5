/*
 * Holds one song row and derives from its title a word count and a lower-case, '#'-joined word
 * string that SongHelper splits back into words.
 */
package com.renmezo.core;

public class SongEntity {

	private long _id;
	private String _title;
	private String _artist;
	private String _movie_title;
	private String _filename;
	private int _state;

	public SongEntity() {
		_id = 0;
		_title = "";
		_artist = "";
		_movie_title = "";
		_filename = "";
		_state = 0;
	}

	public SongEntity(long id, String title, String artist, String movie_title,
			String filename, int state) {
		_id = id;
		_title = title;
		_artist = artist;
		_movie_title = movie_title;
		_filename = filename;
		_state = state;
	}

	public long getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public int getTitleCount() {
		// Counts space-separated parts: "Hold me now" gives 3, and two spaces in a row add an
		// empty part.
		return _title.split(" ").length;
	}
	
	public String getWords() {
		// "Hold Me Now" becomes "hold#me#now".
		return _title.replace(" ", "#").toLowerCase();
	}

	public String getArtist() {
		return _artist;
	}

	public String getMovieTitle() {
		return _movie_title;
	}

	public String getFileName() {
		return _filename;
	}

	public int getState() {
		return _state;
	}

}
