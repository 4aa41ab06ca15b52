/*
 * Click handler that calls the settings screen's openMusicPlayer for any tap on its view.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class OpenMusicPlayerListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenMusicPlayerListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.openMusicPlayer();
    }
}
