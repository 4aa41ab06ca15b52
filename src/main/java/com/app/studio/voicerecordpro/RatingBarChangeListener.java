/*
 * Opens the app's store listing whenever the about screen's rating bar changes, trying the market
 * link first.
 */
package com.app.studio.voicerecordpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
	final AboutActivity activity;

	RatingBarChangeListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		try {
			// The rating value and fromUser are ignored, so any change sends the same intent.
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("market://details?id=" + activity.packageName)));
		} catch (ActivityNotFoundException e) {
			// If no app handles market links, the same listing opens through the web store URL.
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ activity.packageName)));
		}
	}
}
