/*
 * Click handler that forwards any tap on its view to the settings screen's file-type choice
 * dialog.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class ChooseFileTypeListener implements View.OnClickListener {
	final SettingActivity activity;

	ChooseFileTypeListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.showDialogChooseFileType();
    }
}
