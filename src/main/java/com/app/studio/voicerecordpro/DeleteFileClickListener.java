/*
 * On click, loads the delete title and message from resources and asks MainActivity to confirm
 * deleting RecorderService's current file.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

import com.android.misoundrecorder.RecorderService;

final class DeleteFileClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteFileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String dialogTitle = activity.getResources().getString(R.string.delete_file_title);
        String dialogMessage = activity.getResources().getString(R.string.delete_file_message);
        // The path is read at click time, not when the listener is built.
        String filePath = RecorderService.getFilePath();
        MainActivity.showDeleteDialog(activity, dialogTitle, dialogMessage, filePath);
    }
}
