/*
 * Stand-in for the ad service (com.google.ads): only the members that the app calls. It serves no
 * ad.
 */
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest addTestDevice(String testDevice) {
		return this;
	}
}
