/*
 * Click handler that closes the dialog it was built with, such as from a cancel button, and
 * changes no other state.
 */
package com.app.studio.voicerecordpro;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {

	final MainActivity activity;
	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
	CancelDialogListener(final MainActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	private final Dialog dialog;
}
