/*
 * Click handler that forwards any tap on its view to the settings screen's recording-quality
 * choice dialog.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class ChooseQualityListener implements View.OnClickListener {
	final SettingActivity activity;

	ChooseQualityListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		activity.showDialogChooseQuality();
    }
}
