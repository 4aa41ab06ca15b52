/*
 * Steps FilePlayActivity back one recording by decrementing position, stopping playback, reloading
 * the shown details and playing that file. At index 0 it only shows a toast.
 */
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
        if (this.activity.position == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.nothing_to_previous), Toast.LENGTH_SHORT).show();
        } else {
            // Position is updated first, so loadRecordInfo and the records lookup both use the new
            // index.
            this.activity.position--;
            this.activity.stopPlayback();
            this.activity.loadRecordInfo(this.activity.position);
            this.activity.startPlayback(((RecordingItem) this.activity.records.get(this.activity.position)).getFile().getAbsolutePath());
        }
    }
}
