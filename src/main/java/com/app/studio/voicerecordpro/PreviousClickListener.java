package com.app.studio.voicerecordpro;

import android.view.View;
import android.widget.Toast;

import com.app.studio.voicerecordpro.core.RecordingItem;

final class PreviousClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    PreviousClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.currentIndex == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.nothing_to_previous), 0).show();
        } else {
            FilePlayActivity current = this.activity;
            current.currentIndex--;
            this.activity.stopPlayback();
            this.activity.updateCurrentIndex(this.activity.currentIndex);
            this.activity.playFile(((RecordingItem) this.activity.recordings.get(this.activity.currentIndex)).getFile().getAbsolutePath());
        }
    }
}
