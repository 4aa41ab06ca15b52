/*
 * Click handler that calls the settings screen's toggleNotification for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class ToggleNotificationListener implements View.OnClickListener {
	final SettingActivity activity;

	ToggleNotificationListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.toggleNotification();
    }
}
