/*
 * Opens the rename dialog for the file path RecorderService reports at the moment the bound view
 * is clicked.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

import com.android.misoundrecorder.RecorderService;

final class CurrentFileClickListener implements View.OnClickListener {
    final MainActivity activity;

    CurrentFileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String filePath = RecorderService.getFilePath();
        MainActivity.showRenameDialog(activity, filePath);
    }
}
