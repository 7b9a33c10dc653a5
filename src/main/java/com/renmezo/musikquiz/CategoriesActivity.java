/*
 * Lists the quiz categories from the category database. A tap opens the one-player or two-player
 * song screen for the chosen category. The player count comes from the launching intent's "player"
 * extra, or from the saved state after a restart, and onSaveInstanceState stores it again. The
 * database adapter is opened in onCreate and closed in onDestroy. It is re-read on every onResume,
 * so the list and its adapter are rebuilt each time the screen returns to the front. A banner ad
 * is added to the adsblock layout.
 */
package com.renmezo.musikquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.renmezo.core.CategoryAdapter;
import com.renmezo.core.CategoryDBAdapter;
import com.renmezo.core.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends Activity implements AdapterView.OnItemClickListener{
	ListView lstCategories;
	CategoryDBAdapter DBadapter;
	List <CategoryEntity> items;
	CategoryAdapter adapter;
	int mPlayer;
	private LinearLayout layoutAds;
    private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories);		
		// Defaults to one player, and this value stays when the activity starts without extras.
		mPlayer = 1;  //1 player
	    if (savedInstanceState == null) {
	    	Bundle extras = getIntent().getExtras();
	    	if(extras == null) {
	    		mPlayer = 1; //1 player
	    	} else {
	    		mPlayer= extras.getInt("player");
	    	}
	    } else {
	    	// After a restart, the value saved under "player" by onSaveInstanceState is restored.
	    	mPlayer = (Integer) savedInstanceState.getSerializable("player");
	    }
		
		
		lstCategories = (ListView)findViewById(R.id.lstCategories);
		DBadapter = new CategoryDBAdapter(this);
		DBadapter.open();
		items = new ArrayList<CategoryEntity>();
		
        layoutAds = (LinearLayout)findViewById(R.id.adsblock);
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        layoutAds.addView(adView);
                
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        // Ads are requested in test mode on the emulator.
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        
        // Load the adView with the ad request.
        adView.loadAd(adRequest);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("player", mPlayer);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		DBadapter.close();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		items = DBadapter.fetchAllCategories();
		adapter = new CategoryAdapter(this, items);
		lstCategories.setAdapter(adapter);
		lstCategories.setOnItemClickListener(this);
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.categories, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i;
		Log.v("Click", "Clicked id=" + id);
		// Any value other than 1 leads to the two-player screen.
		if (mPlayer == 1) {
			i = new Intent(this, SongActivity.class);
		}
		else {
			i = new Intent(this, TwoPlayersActivity.class);
		}
		// id is the row id the list adapter reports for the tapped item and is passed as a long.
		// The song count and the score are read from the adapter at the same position.
		i.putExtra("categoryId", id);
		i.putExtra("songscount", adapter.getSongCount(position));
		i.putExtra("score", adapter.getScore(position));
		startActivity(i);		
	}
}
