/*
 * Handles the confirm button of the player's rename dialog. It builds "/" plus the typed name plus
 * the stored extension under the activity's save directory and refuses the rename when that file
 * already exists. Otherwise it renames through FileUtil, points the selected adapter row at the
 * new file and, when asked, passes the new path to the player's broadcast helper. An empty name
 * leaves the dialog open without a message.
 */
package com.app.studio.voicerecordpro;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.app.studio.voicerecordpro.core.FileUtil;

import java.io.File;

final class RenameFileListener implements View.OnClickListener {
	private final Dialog dialog;
	private final EditText nameInput;
	private final String filePath;
	private final String extension;
	private final boolean refreshList;
	final PlayerActivity activity;

	RenameFileListener(PlayerActivity activity, String filePath, EditText nameInput, Dialog dialog, String extension, boolean refreshList) {
		this.activity = activity;
		this.filePath = filePath;
		this.nameInput = nameInput;
		this.dialog = dialog;
		this.extension = extension;
		this.refreshList = refreshList;
	}

	@Override
    public void onClick(View v) {
		// filePath is relative to saveDirectory and starts with a slash, since it is trimmed below
		// and joined to saveDirectory by FileUtil.
		String oldFileName = filePath;
        String newFileName = nameInput.getText().toString();
        if (!newFileName.equalsIgnoreCase("")) {
            // Drops the first character and everything from the first dot on, e.g. "/memo.x" gives
            // "memo". The path must contain a dot after its first character, or substring throws.
            // Entering the unchanged name just closes the dialog.
            if (newFileName.equals(filePath.substring(1, filePath.indexOf(".")))) {
                dialog.dismiss();
            } else {
                String newFilePath = "/" + newFileName + extension;
                File newFile = new File(activity.saveDirectory + newFilePath);
                // An existing target shows a warning and keeps the dialog open so another name can
                // be tried.
                if (newFile.exists()) {
					String title = activity.getString(R.string.title_warning);
					String content = activity.getString(R.string.title_warning_file_exist);
					activity.showAlertDialog(title, content);
                } else {
                    boolean rename = FileUtil.renameFile(activity.saveDirectory, oldFileName, newFilePath);
                    if (!rename) {
						// After a failed rename the warning is shown, yet the dialog is still
						// dismissed below.
						activity.showWarning("Error, File was not be renamed!");
                    } else {
                        int selectedPosition = activity.fileAdapter.getSelectedPosition();
                        String newPath = activity.saveDirectory + newFilePath;
                        File newTempFile = new File(newPath);
                        // Only the selected row is updated in place, so the renamed file must be
                        // the selected item.
                        activity.fileAdapter.getItems().get(selectedPosition).setFile(newTempFile);
                        activity.fileAdapter.setSelectedPosition(selectedPosition);
                        activity.fileAdapter.notifyDataSetChanged();
                        if (refreshList)
							activity.sendPlayerBroadcast(newPath);
                    }
                    activity.fileAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        }
    }
}
