/*
 * Click handler whose only effect is a debug log line tagged "Inside playerSend".
 */
package com.app.studio.voicerecordpro.adapter;

import android.util.Log;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;

    SendClickListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Log.d("Inside playerSend", "OK");
    }
}
