/*
 * Handles the OK button of the rename dialog for the current recording. It reads the typed name
 * and ignores an empty entry. If the name is unchanged it closes the dialog, and if the target
 * already exists it warns. Otherwise it renames the file inside the activity's storage folder,
 * points the recorder service at the new path and refreshes the UI.
 */
package com.app.studio.voicerecordpro;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.core.AppConstants;
import com.app.studio.voicerecordpro.core.FileUtil;

import java.io.File;

final class RenameConfirmListener implements View.OnClickListener {

	final MainActivity activity;
	@Override
	public final void onClick(final View v) {
		final String sourcePath = filePath;
		final String newName = nameInput.getText().toString();
		// An empty name leaves the dialog open and shows no message; only this check ignores case.
		if (newName.equalsIgnoreCase("")) {
			// skip empty
		} else
		if ((newName.equals(filePath.substring(1, filePath.indexOf(".")))))
		{
			// skip same name
			dialog.dismiss();
		} else
		{
			// filePath is relative with a leading slash, such as /memo.mp3, so typing talk targets
			// /talk.mp3 under storageDir.
			final String newPath = "/" + newName + extension;
			final File file = new File(activity.storageDir + newPath);
			if (file.exists())
			{
				final String title = activity.getString(R.string.title_warning);
				final String message = activity.getString(R.string.title_warning_file_exist);
				// The dialog stays open, so another name can be tried.
				activity.showAlert(title, message);
			} else {
				if (!FileUtil.renameFile(activity.storageDir, sourcePath, newPath)) {
					final String title = activity.context.getString(R.string.title_warning);
					activity.showAlert(title, "Error, File was not be renamed!");
				} else {
					// rename successful
					RecorderService.setRecordingFilePath(activity.storageDir + newPath);
					activity.updateUi(AppConstants.CODE_UPDATE_FILE_PATH);
				}
				// Closes the dialog after success or failure, but not after the exists warning.
				dialog.dismiss();
			}
		}
	}
	RenameConfirmListener(final MainActivity activity, final String filePath, final EditText nameInput, final Dialog dialog, final String extension) {
		this.activity = activity;
		this.filePath = filePath;
		this.nameInput = nameInput;
		this.dialog = dialog;
		this.extension = extension;
	}
	private final String filePath;
	private final EditText nameInput;
	private final Dialog dialog;
	private final String extension;
}
