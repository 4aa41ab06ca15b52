/*
 * Maps the row picked in the settings quality dialog to a stored quality value. It saves the value
 * through SoundRecorderPreferenceActivity, refreshes the settings view and closes the dialog.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;
import android.util.Log;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

final class QualityChoiceListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	QualityChoiceListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int value = 2;
        // Rows 0 to 4 give 0, 2, 5, 7 and 9; e.g. which = 3 stores 7. Any other index, such as a
        // negative button code, keeps the default 2.
        switch (which) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 5;
                break;
            case 3:
                value = 7;
                break;
            case 4:
                value = 9;
                break;
        }
        Log.d("showDialogChooseQuality", which + ": " + value);
		SoundRecorderPreferenceActivity.setRecordQuality(activity, value);
        activity.updateView();
        dialog.dismiss();
    }
}
