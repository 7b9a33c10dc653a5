/*
 * Loads a category's unplayed songs once and hands them out in random order without repeating one.
 * It also builds shuffled word sets for a song's title: the title's own words plus random
 * distractors from Config.words, 20 in all for one player and 15 for two.
 */
package com.renmezo.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SongHelper {
	private List<SongEntity> mSongs;
	private SongDBAdapter mSongDBAdapter;
	/**
	 * Indexes into mSongs that getSongRandom has already returned.
	 */
	List<Integer> mCheckSong;
	private Context mContext;

	public SongHelper(Context c, long catId) {
		this.mContext = c;
		mSongs = new ArrayList<SongEntity>();
		mSongDBAdapter = new SongDBAdapter(mContext);
		mSongDBAdapter.open();
		mSongs = mSongDBAdapter.getSongsByCategoryId(catId);
		mCheckSong =  new ArrayList<Integer>();
	}
    
	public SongEntity getSongRandom() {
        SongEntity e = null;
		Random random = new Random();
		int index = -1;
		
		// Draws until an index not yet handed out comes up, so each song is returned at most once
		// per helper.
		while(index == -1 || mCheckSong.indexOf(index) != -1) {
			index = random.nextInt(mSongs.size());
		}
		
		Log.v("random", "index = " + index);
		if(index == -1)
			e = null;
		else {
			mCheckSong.add(index);
			e = mSongs.get(index);
		}
		
		return e;
	}

	public boolean setState(long id) {
		return mSongDBAdapter.setState(id);
	}
	
	public int getAllStep() {
		return mSongs.size();
	}
	
	/*
	 * Get 20 word include word of words and word added
	 */
	public List<String> getWordOfSong(String words){
		Random random =  new Random();
		List<String> arrCheck = new ArrayList<String>();
		String[] list = words.split("#");
		List<String> res = new ArrayList<String>();
		if(null != list){
			// Example: "hold#me#now" splits into 3 words, so 17 distinct fillers are added and
			// then the 3 words, for 20 in all; a title of 20 or more words gets no fillers.
			while(res.size() < 20 - list.length ){
				int index = random.nextInt(Config.words.length);
				String temp = Config.words[index].toLowerCase();
				
				// The second test is a substring check on the whole word string, so "me" is also
				// skipped for a title holding "time".
				if(arrCheck.indexOf(temp) == -1 && words.indexOf(temp) == -1) {
					res.add(temp);
					arrCheck.add(temp);
				}
			}
		}
		
		for(String w: list){
			res.add(w);
		}
		
		Collections.shuffle(res);
		return res;
	}
	
	/*
	 * Get 15 word include word of words and word added for 2 players
	 */
	public List<String> getWordOfSong2players(String words){
		Random random =  new Random();
		List<String> arrCheck = new ArrayList<String>();
		String[] list = words.split("#");
		List<String> res = new ArrayList<String>();
		if(null != list){
			// Same steps as getWordOfSong with 15 as the total, so 3 title words get 12 fillers.
			while(res.size() < 15 - list.length ){
				int index = random.nextInt(Config.words.length);
				String temp = Config.words[index].toLowerCase();
				
				if(arrCheck.indexOf(temp) == -1 && words.indexOf(temp) == -1) {
					res.add(temp);
					arrCheck.add(temp);
				}
			}
		}
		
		for(String w: list){
			res.add(w);
		}
		
		Collections.shuffle(res);
		return res;
	}
}
