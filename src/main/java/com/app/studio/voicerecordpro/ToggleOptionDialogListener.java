/*
 * Saves the toggle choice from a settings dialog through SoundRecorderPreferenceActivity, then
 * refreshes the settings view and closes the dialog.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

final class ToggleOptionDialogListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	ToggleOptionDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
		// Row 0 stores false and any other index stores true, including negative button codes.
		SoundRecorderPreferenceActivity.setToggleOption(activity, which != 0);
        activity.updateView();
        dialog.dismiss();
    }
}
