package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionNineListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionNineListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.showDialogChooseFileType();
    }
}
