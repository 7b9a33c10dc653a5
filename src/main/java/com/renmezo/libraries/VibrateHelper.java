/*
 * Static wrappers that get the Vibrator system service and run either one vibration of a given
 * length in milliseconds or a timed pattern.
 */
package com.renmezo.libraries;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration helper
 */
public class VibrateHelper {

	public static void vibrate(Context context, int duration) {
		Vibrator vibs = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibs.vibrate(duration);
	}
	
	public static void vibrate(Context context, long [] pattern, int repeats) {
		Vibrator vibs = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// repeats is the index in pattern to loop from, and -1 plays the pattern once.
		vibs.vibrate(pattern, repeats);
	}
}
