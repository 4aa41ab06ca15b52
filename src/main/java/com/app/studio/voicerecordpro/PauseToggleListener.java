package com.app.studio.voicerecordpro;

import android.view.View;

import com.android.misoundrecorder.RecorderService;

final class PauseToggleListener implements View.OnClickListener {
	final MainActivity activity;

	PauseToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        if (RecorderService.isPaused) {
            RecorderService.isPaused = false;
            RecorderService.recordState = RecorderService.STATE_RECORDING;
			activity.resumeRecording();
            activity.pauseButton.clearAnimation();
        } else {
            RecorderService.isPaused = true;
            RecorderService.recordState = RecorderService.STATE_PAUSED;
			activity.pauseRecording();
        }
    }
}
