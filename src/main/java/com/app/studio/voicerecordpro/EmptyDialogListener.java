package com.app.studio.voicerecordpro;

import android.view.View;

final class EmptyDialogListener implements View.OnClickListener {
	final SettingActivity activity;

	EmptyDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {

    }
}
