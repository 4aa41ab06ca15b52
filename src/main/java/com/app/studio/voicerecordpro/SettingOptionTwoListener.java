package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionTwoListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionTwoListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMoreApps();
    }
}
