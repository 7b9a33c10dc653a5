/*
 * Main menu screen. Its buttons start one-player or two-player play through the category list,
 * open the store to rate the app or browse the publisher's apps, and share the app on Facebook. It
 * shows a banner ad and requests a full-screen ad, which onReceiveAd displays as soon as it
 * arrives. Facebook login state is held by the FacebookMe helper, and the event observer is
 * registered only between onStart and onStop. Pressing back asks for confirmation, requests
 * another full-screen ad and then finishes.
 */
package com.renmezo.musikquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.renmezo.facebook.AuthListener;
import com.renmezo.facebook.FacebookEventObserver;
import com.renmezo.facebook.FacebookMe;

import java.util.HashMap;
import java.util.Map;

public class PlayActivity extends Activity implements View.OnClickListener,
		AdListener {
	private LinearLayout layoutAds;
	private AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * App key passed to the FacebookMe helper when it is created.
	 */
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FACEBOOK_SHARE_LINK = "https://play.google.com/store/apps/details?id=com.renmezo.musikquiz";
	public static final String FACEBOOK_SHARE_LINK_NAME = "MusikQuiz";
	public static final String FACEBOOK_SHARE_LINK_DESCRIPTION = "Let’s play and have a lot of fun with MusikQuiz!";
	public static final String FACEBOOK_SHARE_PICTURE = "http://images.example/logo512.png";
	public static final String FACEBOOK_SHARE_MESSAGE = "Let’s play and have a lot of fun with MusikQuiz!";

	private FacebookMe facebook;
	private FacebookEventObserver facebookEventObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);

		facebook = new FacebookMe(this, APP_ID);
		facebookEventObserver = FacebookEventObserver.newInstance();

		Button btnPlay = (Button) findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(this);

		Button btnRateApp = (Button) findViewById(R.id.btnRateApp);
		btnRateApp.setOnClickListener(this);

		Button btnMoreApp = (Button) findViewById(R.id.btnMoreApps);
		btnMoreApp.setOnClickListener(this);

		Button btnTwoPlayers = (Button) findViewById(R.id.btnTwoPlayers);
		btnTwoPlayers.setOnClickListener(this);

		Button btnShareApp = (Button) findViewById(R.id.btnShareApp);
		btnShareApp.setOnClickListener(this);

		layoutAds = (LinearLayout) findViewById(R.id.adsblock);
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layoutAds.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		// Load the adView with the ad request.
		adView.loadAd(adRequest);

		// Load Full screen ad
		interstitialAd = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");

		// Request to fullscreen ad
		AdRequest adRequestFull = new AdRequest();
		// Make ad request
		adRequestFull.addTestDevice(AdRequest.TEST_EMULATOR);
		interstitialAd.loadAd(adRequestFull);
		// Registers this activity so that onReceiveAd can show the full-screen ad once it has
		// loaded.
		interstitialAd.setAdListener(this);

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is rebuilt with a single logout entry that is never shown in the action bar.
		menu.clear();
		menu.add(R.string.menu_logout).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu holds only the logout entry, so any selection logs out of Facebook before the
		// default handling runs.
		facebook.logout();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlay:
			Intent i = new Intent(this, CategoriesActivity.class);
			// The "player" extra tells CategoriesActivity which screen to open for the picked
			// category: 1 opens SongActivity and 2 opens TwoPlayersActivity.
			i.putExtra("player", 1); // this is for one player
			startActivity(i);
			break;
		case R.id.btnTwoPlayers:
			Intent i2 = new Intent(this, CategoriesActivity.class);
			i2.putExtra("player", 2); // double player
			startActivity(i2);
			break;
		case R.id.btnRateApp:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A market: URI needs a store app to handle it. Without one, the user is told so.
			intent.setData(Uri.parse("market://details?id=com.renmezo.musikquiz"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showToast("No app store found");
			}
			break;
		case R.id.btnShareApp:
			// If already logged in, the message is published at once. Otherwise the user logs in
			// first, and the message is published only if that succeeds, with a toast shown on
			// failure.
			if (facebook.isAuthorized()) {
				publishMessage();
			} else {
				facebook.authorize(new AuthListener() {

					@Override
					public void onAuthSucceed() {
						publishMessage();
					}

					@Override
					public void onAuthFail(String error) {
						showToast("Error, please try again");
					}
				});
			}
			break;
		case R.id.btnMoreApps:
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			// Searches the store for the publisher's apps and uses the same toast fallback as the
			// rating button.
			intent2.setData(Uri.parse("market://search?q=pub:Example Apps"));
			try {
				startActivity(intent2);
			} catch (ActivityNotFoundException e) {
				showToast("No app store found");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The dialog cannot be cancelled, so only Yes or No closes it.
		new AlertDialog.Builder(this)
				.setTitle("Exit")
				.setMessage("Do you really want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Request to fullscreen ad
						AdRequest adRequestFull = new AdRequest();
						// Make ad request
						adRequestFull.addTestDevice(AdRequest.TEST_EMULATOR);
						// A new full-screen ad is requested just before the activity finishes, and
						// it appears only if onReceiveAd is then called for it.
						interstitialAd.loadAd(adRequestFull);
						interstitialAd.setAdListener(PlayActivity.this);
						
						PlayActivity.this.finish();
					}
				}).setNegativeButton("No", null).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Listeners are registered while the screen is visible and removed in onStop, so the two
		// calls stay paired.
		facebookEventObserver.registerListeners(this);
	}

	@Override
	public void onStop() {
		facebookEventObserver.unregisterListeners();
		super.onStop();
	}

	/**
	 * actionsMap pairs the link name with the store link, and the message, link, name, description
	 * and picture constants make up the rest of the post.
	 */
	private void publishMessage() {
		Map<String, String> actionsMap = new HashMap<String, String>();
		actionsMap.put(FACEBOOK_SHARE_LINK_NAME, FACEBOOK_SHARE_LINK);

		facebook.publishMessage(FACEBOOK_SHARE_MESSAGE, FACEBOOK_SHARE_LINK,
				FACEBOOK_SHARE_LINK_NAME, FACEBOOK_SHARE_LINK_DESCRIPTION,
				FACEBOOK_SHARE_PICTURE, actionsMap);
	}

	private void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The other ad callbacks are left empty because only the arrival of the full-screen ad is
	 * acted on.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// The check limits showing to the full-screen ad, the only ad this listener is set on.
		if (arg0 == interstitialAd) {
			// Show full ads
			interstitialAd.show();
		}
	}

}
