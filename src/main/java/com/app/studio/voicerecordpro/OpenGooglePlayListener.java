/*
 * Click handler on the player screen that passes the activity's context to
 * AppSelfLib.openGooglePlayNewApp, printing and swallowing any exception so the tap can't crash
 * the screen.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

import com.banana.lib.AppSelfLib;

final class OpenGooglePlayListener implements View.OnClickListener {
	final PlayerActivity activity;

	OpenGooglePlayListener(PlayerActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        try {
            AppSelfLib.openGooglePlayNewApp(activity.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
