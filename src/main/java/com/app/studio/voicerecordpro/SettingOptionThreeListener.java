package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionThreeListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionThreeListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openCallRecorder();
    }
}
