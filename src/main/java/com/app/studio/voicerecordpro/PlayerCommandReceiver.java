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
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				int actionType = bundle.getInt(AppConstants.BROADCAST_DIALOG_MENU_ACTION);
				if (actionType == AppConstants.MODE_EXPORT) {
					try {
						activity.deleteFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (actionType == AppConstants.MODE_SPEED) {
					try {
						activity.renameFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (actionType == AppConstants.MODE_QUALITY) {
					try {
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
