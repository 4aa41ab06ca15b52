/*
 * Sends an in-process broadcast with the stop-record-and-save action through
 * LocalBroadcastManager, so only receivers registered inside this app get it.
 */
package com.app.studio.voicerecordpro.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class LocalBroadcaster {
    Context context;

    public LocalBroadcaster(Context context) {
        this.context = context;
    }

    public final void sendStopRecordBroadcast() {
        Intent intent = new Intent(AppConstants.BROADCAST_STOP_RECORD_AND_SAVE_FILE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
