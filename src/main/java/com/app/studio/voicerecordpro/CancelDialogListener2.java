package com.app.studio.voicerecordpro;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener2 implements View.OnClickListener {
	private final Dialog dialog;
	final PlayerActivity activity;

	CancelDialogListener2(PlayerActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
