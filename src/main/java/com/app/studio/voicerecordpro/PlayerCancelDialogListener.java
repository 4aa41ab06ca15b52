/*
 * Click handler for a cancel button inside a dialog, which only dismisses that dialog.
 */
package com.app.studio.voicerecordpro;

import android.app.Dialog;
import android.view.View;

final class PlayerCancelDialogListener implements View.OnClickListener {
	/**
	 * The dialog given at construction is the one this handler closes.
	 */
	private final Dialog dialog;
	final PlayerActivity activity;

	PlayerCancelDialogListener(PlayerActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
