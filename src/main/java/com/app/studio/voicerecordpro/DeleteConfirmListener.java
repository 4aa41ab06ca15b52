/*
 * Confirms a delete. On click it removes the file at the stored path and asks the activity to
 * refresh its UI only if the delete succeeds. It closes the activity's delete dialog either way.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

import com.app.studio.voicerecordpro.core.AppConstants;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	DeleteConfirmListener(final MainActivity activity, final String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (new File(filePath).delete()) {
			activity.updateUi(AppConstants.CODE_MENU_DELETE_FILE);
		}

		activity.deleteDialog.dismiss();
	}
	
	private final String filePath;
}
