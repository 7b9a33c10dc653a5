/*
 * Stand-in for the ad service (com.google.ads): only the members that the app calls. It serves no
 * ad.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
