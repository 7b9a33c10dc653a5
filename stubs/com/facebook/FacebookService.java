/*
 * Stand-in for the Facebook service (sign-in and feed post) that FacebookMe calls. It grants every
 * sign-in for an app id and accepts every post, keeping what was posted so that a run can read it
 * back. Only a test's own call to setRefusing makes it refuse.
 */
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FacebookService {
	private static final List<Bundle> sPosts = new ArrayList<Bundle>();
	private static boolean sRefusing = false;
	private static int sSignIns = 0;

	/**
	 * Returns an access token for the app, or null when the sign-in is refused.
	 */
	public static String signIn(String appId) {
		if (sRefusing) {
			return null;
		}
		sSignIns++;
		return appId + "-token-" + sSignIns;
	}

	/**
	 * Posts to the signed-in user's feed; false when refused.
	 */
	public static boolean postToFeed(String accessToken, Bundle params) {
		if (sRefusing || accessToken == null) {
			return false;
		}
		sPosts.add(new Bundle(params));
		return true;
	}

	public static List<Bundle> getPosts() {
		return sPosts;
	}

	public static int getSignIns() {
		return sSignIns;
	}

	public static void setRefusing(boolean refusing) {
		sRefusing = refusing;
	}
}
