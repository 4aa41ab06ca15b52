package com.app.studio.voicerecordpro;

import android.view.View;

final class ControlButtonListener implements View.OnClickListener {
	final PlayerActivity activity;

	ControlButtonListener(PlayerActivity activity) {
        this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        try {
            activity.deleteFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
