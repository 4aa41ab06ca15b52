/*
 * Click handler that asks the player screen to rename a file.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class EditButtonListener implements View.OnClickListener {
	final PlayerActivity activity;

	EditButtonListener(PlayerActivity activity) {
        this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // A failing rename only prints its stack trace; the user sees nothing.
        try {
            activity.renameFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
