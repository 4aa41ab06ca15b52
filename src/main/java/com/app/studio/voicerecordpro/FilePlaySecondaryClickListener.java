package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlaySecondaryClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlaySecondaryClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.openInEditor(activity);
    }
}
