package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DismissWarningListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.deleteDialog.dismiss();
	}
	DismissWarningListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}
}
