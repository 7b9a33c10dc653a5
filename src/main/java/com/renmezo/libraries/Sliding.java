package com.renmezo.libraries;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.renmezo.musikquiz.R;

/**
 * Animations of the game screens: the play button's endless turn, the score's zoom, and the
 * answer boards sliding in and out.
 */
public class Sliding {

	public static Animation rotateAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.animator.rotate);
	}

	public static Animation zoomInAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.animator.zoom_in);
	}

	public static Animation zoomOutAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.animator.zoom_out);
	}

	public static Animation inFromDownAnimation() {
		return slide(1.0f, 0.0f);
	}

	public static Animation inFromUpAnimation() {
		return slide(-1.0f, 0.0f);
	}

	public static Animation outToDownAnimation() {
		return slide(0.0f, 1.0f);
	}

	public static Animation outToUpAnimation() {
		return slide(0.0f, -1.0f);
	}

	/**
	 * Moves a view vertically; the deltas are in heights of its parent.
	 */
	private static Animation slide(float fromYDelta, float toYDelta) {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta);
		animation.setDuration(500);
		return animation;
	}
}
