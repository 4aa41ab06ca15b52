/*
 * Confirms a delete from the player's dialog. It removes the file from disk, and only if that
 * succeeds it drops the selected row from the shared file adapter, keeps the selection in range
 * and, when asked, calls the player's broadcast helper. The delete dialog is closed whether or not
 * the file was removed.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

import java.io.File;

final class DeleteFileListener implements DialogInterface.OnClickListener {
	private final String filePath;
	private final boolean refreshList;
	final PlayerActivity activity;

	DeleteFileListener(PlayerActivity activity, String filePath, boolean refreshList) {
		this.activity = activity;
		this.filePath = filePath;
		this.refreshList = refreshList;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        boolean deleted = new File(filePath).delete();
        if (deleted) {
            // Removes the row at the selected position, so the file being deleted is expected to
            // be the selected item.
            activity.fileAdapter.getItems().remove(activity.fileAdapter.getSelectedPosition());
            // Pulls the selection back inside the shortened list; e.g. with 3 rows and row 2
            // selected, removal leaves size 2, and 2 >= 2 moves the selection to 1.
            if (activity.fileAdapter.getSelectedPosition() >= activity.fileAdapter.getItems().size()) {
                if (activity.fileAdapter.getSelectedPosition() != 0) {
                    activity.fileAdapter.setSelectedPosition(activity.fileAdapter.getSelectedPosition() - 1);
                } else {
                    // A list emptied from row 0 keeps the selection at 0 even though no row
                    // exists.
                    activity.fileAdapter.setSelectedPosition(0);
                }
            }
            activity.fileAdapter.notifyDataSetChanged();
            if (refreshList)
				activity.sendPlayerBroadcast("");
        }
        // Runs on failure too, so the list is redrawn and the dialog closes either way.
        activity.fileAdapter.notifyDataSetChanged();
        activity.deleteDialog.dismiss();
    }
}
