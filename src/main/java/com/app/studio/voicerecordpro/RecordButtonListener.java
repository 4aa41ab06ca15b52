/*
 * Record button handler that starts or stops recording through the main screen once both record
 * and storage permissions are granted.
 */
package com.app.studio.voicerecordpro;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.core.AppConstants;
import com.app.studio.voicerecordpro.core.PermissionUtil;

final class RecordButtonListener implements View.OnClickListener {
	final MainActivity activity;

	RecordButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If either permission is missing, both are requested with request code 151 and nothing
		// else happens on this click.
		if ((!PermissionUtil.hasStoragePermission(activity)) || (!PermissionUtil.hasRecordPermission(activity))) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 151);
		} else {
			try {
				if (RecorderService.isRecording()) {
					// The static recordingStopped flag is set before the activity call: true on
					// the stop path, false on the start path.
					MainActivity.recordingStopped = true;
					activity.stopRecording();
					activity.recordStateImage.setImageResource(R.drawable.mic_recording_stop);
					activity.updateUi(AppConstants.CODE_RECORDING_STOP);
				} else {
					MainActivity.recordingStopped = false;
					// The icon and UI state change only when start() returns true; a false result
					// leaves them as they were.
					if (activity.start()) {
						activity.recordStateImage.setImageResource(R.drawable.mic_recording);
						activity.updateUi(AppConstants.CODE_RECORDING);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
