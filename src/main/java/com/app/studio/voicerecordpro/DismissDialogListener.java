/*
 * Dialog button handler that just dismisses whichever dialog sent the click and touches no
 * activity state.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(final MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}}
