package com.renmezo.facebook;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an activity each Facebook sign-in, post and logout as a toast, while it is registered
 * (from the activity's onStart to its onStop).
 */
public class FacebookEventObserver {
	private static final List<FacebookEventObserver> sObservers = new ArrayList<FacebookEventObserver>();
	private Activity mActivity;

	public static FacebookEventObserver newInstance() {
		return new FacebookEventObserver();
	}

	public void registerListeners(Activity activity) {
		mActivity = activity;
		sObservers.add(this);
	}

	public void unregisterListeners() {
		sObservers.remove(this);
		mActivity = null;
	}

	/**
	 * Called by FacebookMe with the string that tells what happened.
	 */
	static void notifyEvent(int messageId) {
		for (FacebookEventObserver observer : new ArrayList<FacebookEventObserver>(sObservers)) {
			Toast.makeText(observer.mActivity, messageId, Toast.LENGTH_SHORT).show();
		}
	}
}
