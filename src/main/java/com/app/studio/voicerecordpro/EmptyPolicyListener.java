/*
 * Keeps a reference to the settings screen, but its click handler performs no action.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class EmptyPolicyListener implements View.OnClickListener {
	final SettingActivity activity;

	EmptyPolicyListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {

    }
}
