package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlayTertiaryClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlayTertiaryClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.confirmDelete(activity);
    }
}
