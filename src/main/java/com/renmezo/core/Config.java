/*
 * Gathers constants the app shares: the database file the two DB adapters open, the folder id
 * AudioHelper puts into each song URL, button and text colours, and a word pool SongHelper draws
 * distractor words from.
 */
package com.renmezo.core;

import android.graphics.Color;

public class Config {
	/**
	 * DB_PATH + DB_NAME gives the full file path passed to SQLiteDatabase.openDatabase.
	 */
	public static final String DB_PATH = "/data/data/com.renmezo.musikquiz/databases/";
	public static final String DB_NAME = "muzikquiz.db";
	public static final String ADMOB_ID= "YOUR_ADMOB_ID";
	/**
	 * Becomes the path segment after "/host/" in every song URL AudioHelper builds.
	 */
	public static final String fid = "YOUR_FOLDER_ID";
	public static final int buttonTextColor = Color.WHITE;
	/**
	 * White at alpha 25 of 255, about 10% opaque, so the button mostly shows what lies behind it.
	 */
	public static final int buttonBgColor = Color.argb(25, 255, 255, 255);
	public static final int buttonBgColorActive = Color.rgb(242, 162, 36);
	public static final int red = Color.RED;
	public static final int white = Color.WHITE;	
	
	/**
	 * SongHelper lower-cases each entry and skips repeats, so duplicates here and case pairs like
	 * "The" and "the" make one candidate; an entry found anywhere in the song's word string is
	 * never picked.
	 */
	public static String[] words = { "new", "we", "all", "have", "our", "hopes", "seems", "to", "me", "happy",
		"now", "that", "the", "dreams", "year", "before", "dead", "nothing", "more", "yesterday",
		"If", "i","had","to","live","my","life","without","you","near","me","The","days","would","all",
		"be","empty","The","nights","would","seem","so","long","With","you","I","see","forever","Oh",
		"so","clearly","I","might","have","been","in","love","before","But","it","never","felt","this",
		"strong","Our","dreams","are","young","and","we","both","know","They","take","us","where","we",
		"want","go","Hold","me","now","Touch","me","now","I","don't","want","to","live","without","you",
		"ought","to","know","by","now","how","much","I","love","you","One","thing","you","can","be",
		"sure","of","I","never","ask","for","more","than","your","love","Nothing's","gonna","change",
		"my","love","for","you","You","ought","to","know","by","now","how","much","I","love","you","The",
		"world","may","change","my","whole","life","through","but","Nothing's","gonna","change","my",
		"love","for","you","If","the","road","ahead","is","not","so","easy","Our","love","will","lead",
		"the","way","for","us","Like","a","guiding","star","I'd","be","there","for","you","If","you",
		"should","need","me","You","don't","have","to","change","a","thing","I","love","you","just","the",
		"way","you","are","So","come","with","me","and","share","the","view","I'll","help","you","see",
		"forever","too","Hold","me","now","Touch","me","now","I","don't","want","to","live","without","you",
		"Nothing's","gonna","change","my","love","for","you","You","ought","to","know","by","now","how","much",
		"I","love","you","One","thing","you","can","be","sure","of","I","never","ask","for","more","than",
		"your","love","Nothing's","gonna","change","my","love","for","you","You","ought","to","know","by",
		"now","how","much","I","love","you","The","world","may","change","my","whole","life","through",
		"but","Nothing's","gonna","change","my","love","for","you"};
}
