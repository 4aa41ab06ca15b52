package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionFiveListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionFiveListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.toggleNotification();
    }
}
