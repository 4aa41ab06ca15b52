/*
 * Dialog button handler that closes the player screen's deleteDialog field rather than the dialog
 * passed in.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class PlayerDeleteCancelListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	PlayerDeleteCancelListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteDialog.dismiss();
    }
}
