/*
 * Steps FilePlayActivity to the next recording by advancing position, stopping playback, reloading
 * the shown details and playing the new file. At the last index it only shows a toast.
 */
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
        // With 5 records, position 4 stops here, and an empty list gives -1, so any position stops
        // here too.
        if (this.activity.position >= this.activity.records.size() - 1) {
            Toast.makeText(this.activity, this.activity.getString(R.string.nothing_to_next), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.position++;
            this.activity.stopPlayback();
            this.activity.loadRecordInfo(this.activity.position);
            this.activity.startPlayback(((RecordingItem) this.activity.records.get(this.activity.position)).getFile().getAbsolutePath());
        }
    }
}
