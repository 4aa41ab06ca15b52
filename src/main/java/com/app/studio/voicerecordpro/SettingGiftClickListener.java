/*
 * Click handler that calls the settings screen's openMoreApps, the same action as the more-apps
 * listener.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class SettingGiftClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingGiftClickListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMoreApps();
    }
}
