/*
 * Broadcast receiver that makes the player's file adapter reload its recordings each time the
 * broadcast arrives.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlaylistRefreshReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	PlaylistRefreshReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		activity.fileAdapter.loadRecordings();
	}
}
