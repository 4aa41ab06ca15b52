/*
 * Click handler that calls the settings screen's openCallRecorder for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class OpenCallRecorderListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenCallRecorderListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openCallRecorder();
    }
}
