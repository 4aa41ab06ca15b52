/*
 * Click handler that asks the player screen to delete a file.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class DeleteButtonListener implements View.OnClickListener {
	final PlayerActivity activity;

	DeleteButtonListener(PlayerActivity activity) {
        this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // A failing delete only prints its stack trace and does not propagate out of the click
        // handler.
        try {
            activity.deleteFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
