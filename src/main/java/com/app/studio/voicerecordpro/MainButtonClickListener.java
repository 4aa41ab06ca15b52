package com.app.studio.voicerecordpro;

import android.view.View;

final class MainButtonClickListener implements View.OnClickListener {
	MainButtonClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	public final void onClick(View v) {
		MainActivity.openFileList(activity);
	}
}
