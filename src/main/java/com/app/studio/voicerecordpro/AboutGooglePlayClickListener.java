/*
 * Clicking the view passes the about screen's activityContext to AppSelfLib.openGooglePlayNewApp.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

import com.banana.lib.AppSelfLib;

final class AboutGooglePlayClickListener implements View.OnClickListener {
	AboutGooglePlayClickListener(final AboutActivity activity) {
		this.activity = activity;
	}
	final AboutActivity activity;
	@Override
	public final void onClick(View v) {
		AppSelfLib.openGooglePlayNewApp(activity.activityContext);
	}
}
