/*
 * Click handler that moves the activity's media player forward by FilePlayActivity.SKIP_MS
 * milliseconds.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class SeekForwardClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    SeekForwardClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The target is the current position plus SKIP_MS. An IllegalStateException from a
            // released or unprepared player is logged instead of propagating to the click
            // dispatch.
            if (activity.mediaPlayer != null && activity.mediaPlayer.getCurrentPosition() < activity.mediaPlayer.getDuration() + FilePlayActivity.SKIP_MS) {
                activity.mediaPlayer.seekTo(activity.mediaPlayer.getCurrentPosition() + FilePlayActivity.SKIP_MS);
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
}
