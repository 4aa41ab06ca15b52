/*
 * Click handler that calls the settings screen's openAbout for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class OpenAboutListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenAboutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
