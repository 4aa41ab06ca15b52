/*
 * Click handler that calls the settings screen's openRateApp for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class OpenRateAppListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenRateAppListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openRateApp();
    }
}
