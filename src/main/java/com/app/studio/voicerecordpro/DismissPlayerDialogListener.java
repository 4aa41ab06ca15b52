/*
 * Dialog button handler that closes the player's warning dialog field instead of the dialog it
 * receives, so that field must be set first.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DismissPlayerDialogListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	DismissPlayerDialogListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.warningDialog.dismiss();
    }
}
