package com.app.studio.voicerecordpro;

import android.view.View;
import android.widget.Toast;

import com.app.studio.voicerecordpro.core.RecordingItem;

final class NextClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    NextClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.currentIndex >= this.activity.recordings.size() - 1) {
            Toast.makeText(this.activity, this.activity.getString(R.string.nothing_to_next), 0).show();
        } else {
            FilePlayActivity current = this.activity;
            current.currentIndex++;
            this.activity.stopPlayback();
            this.activity.updateCurrentIndex(this.activity.currentIndex);
            this.activity.playFile(((RecordingItem) this.activity.recordings.get(this.activity.currentIndex)).getFile().getAbsolutePath());
        }
    }
}
