/*
 * Broadcast receiver on the main screen that reacts to a file-name result. A non-empty new name
 * becomes the recorder service's file path and the UI is told the path changed. An empty or
 * missing name tells the UI a file was deleted and stops recording.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.core.AppConstants;

final class RecordingCommandReceiver extends BroadcastReceiver {
	final MainActivity activity;

	RecordingCommandReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		if (intent != null) {
			try {
				// getExtras returns null for an intent without extras; the NullPointerException
				// that follows is caught, so such a broadcast changes nothing.
				Bundle bundle = intent.getExtras();
				String fileName = bundle.getString(AppConstants.BROADCAST_MODIFY_FILE_NEW_NAME);
				if (fileName != null && fileName.length() > 0) {
					RecorderService.setRecordingFilePath(fileName);
					activity.updateUi(AppConstants.CODE_UPDATE_FILE_PATH);
				} else {
					activity.updateUi(AppConstants.CODE_MENU_DELETE_FILE);
					RecorderService.stopRecording(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
