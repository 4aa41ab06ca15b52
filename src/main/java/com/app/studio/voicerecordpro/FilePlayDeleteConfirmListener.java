/*
 * Positive-button handler of a delete confirmation that removes the file of the record at the
 * screen's current position, then closes the screen.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.studio.voicerecordpro.core.LocalBroadcaster;
import com.app.studio.voicerecordpro.core.RecordingItem;

final class FilePlayDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FilePlayActivity activity;

	FilePlayDeleteConfirmListener(FilePlayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
		// The path passed is the absolute path of the record at position, and the cast expects
		// records to hold RecordingItem entries.
		boolean isDeleted = activity.deleteFile(((RecordingItem) activity.records.get(activity.position)).getFile().getAbsolutePath());
        if (isDeleted) {
            dialog.dismiss();
            try {
                // A stop-record broadcast goes out through the host context; a failure there is
                // printed and the screen still finishes.
                LocalBroadcaster localBroadcaster = new LocalBroadcaster(activity.hostContext);
                localBroadcaster.sendStopRecordBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        } else {
            // On failure the dialog stays open and a short toast reports it.
            Toast.makeText(activity, activity.getString(R.string.can_not_delete), Toast.LENGTH_SHORT).show();
        }
    }
}
