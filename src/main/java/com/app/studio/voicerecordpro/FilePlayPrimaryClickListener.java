package com.app.studio.voicerecordpro;

import android.view.View;

final class FilePlayPrimaryClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    FilePlayPrimaryClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePlayActivity.shareRecording(activity);
    }
}
