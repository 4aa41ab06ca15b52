package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionSixListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionSixListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMusicPlayer();
    }
}
