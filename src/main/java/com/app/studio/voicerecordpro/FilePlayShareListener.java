/*
 * Forwards a click to FilePlayActivity.shareRecording for the activity given at construction,
 * holding no other state.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlayShareListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlayShareListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.shareRecording(activity);
    }
}
