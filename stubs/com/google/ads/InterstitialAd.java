/*
 * Stand-in for the ad service (com.google.ads): only the members that the app calls. It serves no
 * ad.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void show() {
	}
}
