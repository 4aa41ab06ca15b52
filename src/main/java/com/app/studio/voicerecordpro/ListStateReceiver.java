/*
 * Broadcast receiver that keeps the player's delete, send and edit buttons in step with the file
 * list. All three are enabled when the adapter holds at least one item and disabled when it is
 * empty.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ListStateReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	ListStateReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

    @Override
	public synchronized void onReceive(Context context, Intent intent) {
		// The list size is read when the broadcast arrives, so the adapter must already be updated
		// for the buttons to match.
		if (activity.fileAdapter.getItems().size() > 0) {
			activity.deleteButton.setEnabled(true);
			activity.sendButton.setEnabled(true);
			activity.editButton.setEnabled(true);
		} else {
			activity.deleteButton.setEnabled(false);
			activity.sendButton.setEnabled(false);
			activity.editButton.setEnabled(false);
		}
	}
}
