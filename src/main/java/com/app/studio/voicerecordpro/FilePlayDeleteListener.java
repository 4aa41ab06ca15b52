/*
 * Forwards a click to FilePlayActivity.confirmDelete for the activity given at construction,
 * holding no other state.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlayDeleteListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlayDeleteListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.confirmDelete(activity);
    }
}
