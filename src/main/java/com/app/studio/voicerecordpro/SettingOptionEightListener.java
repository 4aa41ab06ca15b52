package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionEightListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionEightListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
