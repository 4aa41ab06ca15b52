/*
 * Toggles recording between paused and running by flipping the recorder service's static pause
 * flag and state, then calling the matching static MainActivity method.
 */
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
            // The flags change before resumeRecording or pauseRecording runs, so the service state
            // already shows the new mode during that call.
            RecorderService.isPaused = false;
            RecorderService.state = RecorderService.STATE_RECORDING;
			MainActivity.resumeRecording(activity);
            // On resume, any animation running on the pause button is cleared.
            activity.pauseButton.clearAnimation();
        } else {
            RecorderService.isPaused = true;
            RecorderService.state = RecorderService.STATE_PAUSED;
			MainActivity.pauseRecording(activity);
        }
    }
}
