/*
 * Dialog button handler that closes the activity's delete dialog. It reads that dialog from the
 * activity at click time and ignores the dialog argument.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.deleteDialog.dismiss();
	}
	DeleteCancelListener(final MainActivity activity) {
		this.activity = activity;
	}
}
