/*
 * Click handler on the main screen that starts the settings screen through an explicit intent
 * built from the activity's context field.
 */
package com.app.studio.voicerecordpro;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {
	final MainActivity activity;

	OpenSettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SettingActivity.class);
		activity.startActivity(intent);
    }
}
