package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionSevenListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionSevenListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openRateApp();
    }
}
