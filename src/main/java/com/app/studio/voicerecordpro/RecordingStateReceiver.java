/*
 * Mirrors recording-state broadcasts into the MainActivity given at construction. An is_recording
 * extra sets the recorder's state to recording or idle. When it reports false and recording is not
 * yet marked stopped, the receiver stops recording, swaps the mic image and sends the stop code to
 * updateUi.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.core.AppConstants;

final class RecordingStateReceiver extends BroadcastReceiver {

	final MainActivity activity;
	@Override
	public final synchronized void onReceive(final Context context, final Intent intent) {
		try {
			if ((intent != null) && (intent.hasExtra("is_recording"))) {
				final boolean isRunning = intent.getBooleanExtra("is_recording", false);
				activity.recorder.setState(isRunning ? RecorderService.STATE_RECORDING : RecorderService.STATE_IDLE);
				// The static recordingStopped flag runs the stop sequence once, and while it stays
				// true, repeated false broadcasts leave the UI untouched.
				if ((!isRunning) && (!MainActivity.recordingStopped)) {
					MainActivity.recordingStopped = true;
					activity.stopRecording();
					activity.recordStateImage.setImageResource(R.drawable.mic_recording_stop);
					activity.updateUi(AppConstants.CODE_RECORDING_STOP);
				}
			} else if ((intent != null) && (intent.hasExtra("error_code"))) {
				intent.getIntExtra("error_code", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	RecordingStateReceiver(final MainActivity activity) {
		this.activity = activity;
	}
}
