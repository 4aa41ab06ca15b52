/*
 * Makes the activity's pause button blink. When run, it builds a fade-in animation that repeats
 * without end, starts it on the button and then makes the button visible.
 */
package com.app.studio.voicerecordpro;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class BlinkAnimationRunnable implements Runnable {

	final MainActivity activity;
	@Override
	public final void run() {
		final AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
		blinkAnimation.setDuration(500);
		blinkAnimation.setStartOffset(500);
		blinkAnimation.setRepeatMode(-1);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		activity.pauseButton.startAnimation(blinkAnimation);
		activity.pauseButton.setVisibility(View.VISIBLE);
	}
	BlinkAnimationRunnable(final MainActivity activity) {
		this.activity = activity;
	}
}
