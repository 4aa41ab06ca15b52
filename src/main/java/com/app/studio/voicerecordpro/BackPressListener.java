/*
 * Makes a tapped view act like the Back key on the player screen by calling the activity's
 * back-press handling.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class BackPressListener implements View.OnClickListener {
	final PlayerActivity activity;

	BackPressListener(PlayerActivity activity) {
        this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		activity.onBackPressed();
    }
}
