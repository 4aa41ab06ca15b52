/*
 * Click handler for the settings screen whose onClick body is empty, so taps on its view have no
 * effect.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class EmptySettingListener implements View.OnClickListener {
	final SettingActivity activity;

	EmptySettingListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {

    }
}
