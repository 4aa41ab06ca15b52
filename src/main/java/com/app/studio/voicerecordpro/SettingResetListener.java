package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingResetListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingResetListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMoreApps();
    }
}
