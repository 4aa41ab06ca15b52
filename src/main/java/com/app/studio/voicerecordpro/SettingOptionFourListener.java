package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingOptionFourListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingOptionFourListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		activity.showDialogChooseQuality();
    }
}
