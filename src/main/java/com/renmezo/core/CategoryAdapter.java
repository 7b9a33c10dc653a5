/*
 * Feeds category rows to a list view, showing each category's name and its score out of its song
 * count, and exposes score and song count by position.
 */
package com.renmezo.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmezo.musikquiz.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * The empty list is replaced by the constructor's list, which is held by reference.
	 */
	private List<CategoryEntity> _items = new ArrayList<CategoryEntity>();

	public CategoryAdapter(Context context, List<CategoryEntity> cats) {
		this._context = context;
		this._items = cats;
	}
	
	public int getScore(int position)
	{
		return _items.get(position).getScore();
	}
	
	public int getSongCount(int position)
	{
		return _items.get(position).getSongsCount();
	}

	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public CategoryEntity getItem(int position) {
		return _items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id reported to the list view is the category's database _id, not its position.
		return _items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list view offers no recycled view; otherwise the old row
		// is refilled.
		if (convertView == null) {
			final LayoutInflater layoutInflater = LayoutInflater.from(_context);
			convertView = layoutInflater.inflate(R.layout.row_category, parent, false);
		}
		final TextView wordview = (TextView) convertView.findViewById(R.id.txtNameCategory);
		final TextView scoreview = (TextView) convertView.findViewById(R.id.txtCategoryScore);
		CategoryEntity e = getItem(position);

		final String name = e.getName();
		// For example, score 7 with 10 songs shows "7/10".
		final String score = e.getScore() + "/" + e.getSongsCount();
		
		// An empty name hides the name view and clears the score text, as a reused row may hold both.
		if(name.length() == 0) {
			wordview.setVisibility(View.INVISIBLE);
			scoreview.setText("");
		}else {
			wordview.setVisibility(View.VISIBLE);
			wordview.setText(name);
			scoreview.setText(score);
		}

		return convertView;
	}

}
