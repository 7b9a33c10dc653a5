package com.renmezo.facebook;

/**
 * Told the outcome of FacebookMe.authorize.
 */
public interface AuthListener {
	public void onAuthSucceed();

	public void onAuthFail(String error);
}
