package com.app.studio.voicerecordpro;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
	final MainActivity activity;

	PanelToggleListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        try {
            activity.remainingText.setVisibility(View.GONE);
            if (!activity.isPlaybackActive)
				activity.startPlayback();
            else
				activity.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
