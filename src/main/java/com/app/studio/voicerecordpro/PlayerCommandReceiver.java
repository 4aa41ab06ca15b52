/*
 * Runs player-screen file actions on request, using the integer stored in the intent extras under
 * BROADCAST_DIALOG_MENU_ACTION to pick delete, rename or share.
 */
package com.app.studio.voicerecordpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.studio.voicerecordpro.core.AppConstants;

final class PlayerCommandReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	PlayerCommandReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		// A null intent or an intent without extras is ignored, and a code matching none of the
		// three constants does nothing.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				int actionType = bundle.getInt(AppConstants.BROADCAST_DIALOG_MENU_ACTION);
				if (actionType == AppConstants.CODE_MENU_DELETE_FILE) {
					try {
						activity.deleteFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (actionType == AppConstants.CODE_MENU_RENAME_FILE) {
					try {
						activity.renameFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (actionType == AppConstants.CODE_MENU_SEND_FILE) {
					try {
						// Share finds its path from the adapter's selected position; an
						// out-of-range position throws and is caught with the other exceptions.
						int selectedPosition = activity.fileAdapter.getSelectedPosition();
						String filePath = activity.fileAdapter.getItems().get(selectedPosition).getFile().getPath();
						activity.shareFile(filePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
