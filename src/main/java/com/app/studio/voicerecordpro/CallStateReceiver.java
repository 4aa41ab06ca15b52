/*
 * Pauses the running recording when a broadcast reports a non-zero call state. It resumes the
 * recording when the state returns to zero, but only if this receiver did the pausing. The
 * pausedByCall flag on RecorderService links the two halves.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.misoundrecorder.RecorderService;

final class CallStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CallStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized final void onReceive(Context context, Intent phoneIntent) {
        try {
            // A missing extra yields -1, which counts as a call in progress like any other
            // non-zero value.
            int state = phoneIntent.getIntExtra("call_state", -1);
            if (state != 0) {
                // Call in progress — pause recording
                if (!RecorderService.isRecording()) return;
                RecorderService.pausedByCall = true;
                RecorderService.state = RecorderService.STATE_PAUSED;
                MainActivity.pauseRecording(activity);
            } else if (RecorderService.pausedByCall) {
                RecorderService.pausedByCall = false;
                RecorderService.state = RecorderService.STATE_RECORDING;
                MainActivity.resumeRecording(activity);
                activity.pauseButton.clearAnimation();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
