/*
 * Holds the recording's shared state in static fields read by Recorder and the screens, and runs
 * as a started, unbound service that listens to the phone's call state. While the service exists,
 * a CallStateListener built with it is registered with TelephonyManager, and sendCallState
 * rebroadcasts a call state locally under BROADCAST_CALL. stopRecording joins the active Recorder
 * and then announces the stop under BROADCAST_STATE.
 */
package com.android.misoundrecorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Holds the state of the recording; while it runs, relays the phone's call state to the recorder screen.
 */
public class RecorderService extends Service {
    static final String BROADCAST_STATE = "com.android.misoundrecorder.broadcast";
    static final String BROADCAST_CALL = "com.android.misoundrecorder.broadcast.call.listener";
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSED = 2;
    /**
     * Volatile because Recorder's worker thread reads it for every frame to decide whether to drop
     * that frame.
     */
    public static volatile int state = STATE_IDLE;
    public static boolean isPaused = false;
    public static boolean pausedByCall = false;
    public static int elapsedSeconds = 0;
    /**
     * Non-null while a recording runs; Recorder.startRecording sets it, and Recorder clears it
     * when the recording stops.
     */
    static Recorder recorder;
    private static String filePath;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;

    public static String getFilePath() {
        return filePath;
    }

    public static void setRecordingFilePath(String path) {
        filePath = path;
    }

    public static boolean isRecording() {
        return recorder != null;
    }

    public static void stopRecording(Context context) {
        if (recorder != null) {
            recorder.stopRecording();
            Intent intent = new Intent(BROADCAST_STATE);
            intent.putExtra("is_recording", false);
            // Sent only after the join, so receivers see a finished file.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        callStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Paired with the LISTEN_NONE call in onDestroy, which removes this registration.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    final void sendCallState(int callState) {
        Intent intent = new Intent(BROADCAST_CALL);
        intent.putExtra("call_state", callState);
        // Local broadcasts stay inside the app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
