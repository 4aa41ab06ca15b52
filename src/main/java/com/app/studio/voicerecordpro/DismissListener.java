/*
 * Dialog button handler that closes whichever dialog it is attached to, leaving the player
 * activity untouched.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	DismissListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
