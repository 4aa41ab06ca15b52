/*
 * Forwards a click to FilePlayActivity.openInEditor for the activity given at construction,
 * holding no other state.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlayCutListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlayCutListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.openInEditor(activity);
    }
}
