package com.renmezo.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.FacebookService;
import com.renmezo.musikquiz.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * Signs in to Facebook, posts to the feed and logs out. The access token is kept in the app's
 * SharedPreferences, so a sign-in lasts across screens and launches until logout. Each outcome is
 * told to the registered FacebookEventObservers.
 */
public class FacebookMe {
	private static final String PREFS_NAME = "facebook";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	private String mAppId;
	private SharedPreferences mPrefs;

	public FacebookMe(Activity activity, String appId) {
		this.mAppId = appId;
		this.mPrefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isAuthorized() {
		return mPrefs.getString(KEY_ACCESS_TOKEN, null) != null;
	}

	public void authorize(AuthListener listener) {
		String accessToken = FacebookService.signIn(mAppId);
		if (accessToken != null) {
			mPrefs.edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
			FacebookEventObserver.notifyEvent(R.string.toast_facebook_auth_success);
			listener.onAuthSucceed();
		} else {
			FacebookEventObserver.notifyEvent(R.string.toast_facebook_auth_fail);
			listener.onAuthFail("Facebook refused the sign-in");
		}
	}

	/**
	 * Posts the message with a link to the user's feed; actions maps each action's name to its
	 * link.
	 */
	public void publishMessage(String message, String link, String linkName,
			String description, String picture, Map<String, String> actions) {
		Bundle params = new Bundle();
		params.putString("message", message);
		params.putString("link", link);
		params.putString("name", linkName);
		params.putString("description", description);
		params.putString("picture", picture);
		params.putString("actions", new JSONObject(actions).toString());

		if (FacebookService.postToFeed(mPrefs.getString(KEY_ACCESS_TOKEN, null), params)) {
			FacebookEventObserver.notifyEvent(R.string.facebook_post_published);
		} else {
			FacebookEventObserver.notifyEvent(R.string.facebook_post_publishing_failed);
		}
	}

	public void logout() {
		mPrefs.edit().remove(KEY_ACCESS_TOKEN).commit();
		FacebookEventObserver.notifyEvent(R.string.facebook_logged_out);
	}
}
