/*
 * Feeds a GridView one TextView a word from the list it was given; SongUI builds a new adapter
 * each round from the song's words and reads a tapped word back through getItem. A view the grid
 * hands back for reuse gets only new text, so any background or colour set on it since stays.
 */
package com.renmezo.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmezo.musikquiz.R;

import java.util.List;

/**
 * Word keyboard of a GridView: one TextView a word, white text on button_bg.
 */
public class WordAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * The list is held as given, not copied, so getCount and getItem follow any change made to it
	 * later.
	 */
	private List<String> _items;

	public WordAdapter(Context context, List<String> words) {
		this._context = context;
		this._items = words;
	}

	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public String getItem(int position) {
		return _items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same word only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView wordview = (TextView) convertView;
		// Styling happens only for a new view; a reused one keeps what it had, for example the
		// button_bg_active that SongUI sets on a tapped word.
		if (wordview == null) {
			wordview = new TextView(_context);
			wordview.setGravity(Gravity.CENTER);
			wordview.setPadding(4, 8, 4, 8);
			wordview.setBackgroundResource(R.drawable.button_bg);
			wordview.setTextColor(Config.buttonTextColor);
		}
		wordview.setText(getItem(position));
		return wordview;
	}

}
