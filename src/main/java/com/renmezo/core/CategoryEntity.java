/*
 * Holds one category row: id, display name, list position, saved score and number of linked songs,
 * read-only after construction.
 */
package com.renmezo.core;

public class CategoryEntity  {
	private long _id;
	private String _name;
	private int _score;
	private int _position;
	private int _songsCount;
	
	/**
	 * Score and song count stay 0 from the field defaults.
	 */
	public CategoryEntity() {
		this._id = 0;
		this._name = "";
		this._position = 0;
	}
	
	public CategoryEntity(long id,String name,int position,int score,int songscount){
		this._id = id;
		this._name = name;
		this._position = position;
		this._score = score;
		this._songsCount = songscount;
	}
	
	public long getId() {
		return _id;
	}
	
	public String getName() {
		return _name;
	}
	
	public int getPosition() {
		return _position;
	}
	
	public int getScore() {
		return _score;
	}
	
	public int getSongsCount() {
		return _songsCount;
	}
}
