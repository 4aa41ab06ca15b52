/*
 * Click handler that calls the settings screen's openMoreApps for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class OpenMoreAppsListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenMoreAppsListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMoreApps();
    }
}
