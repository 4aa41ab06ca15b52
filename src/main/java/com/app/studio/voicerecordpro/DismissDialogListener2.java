package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	DismissDialogListener2(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteDialog.dismiss();
    }
}
