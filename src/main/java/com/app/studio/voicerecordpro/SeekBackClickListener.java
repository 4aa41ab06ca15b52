/*
 * Click handler that moves the activity's media player back by FilePlayActivity.SKIP_MS
 * milliseconds.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class SeekBackClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    SeekBackClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The guard needs a player and a total duration longer than SKIP_MS. A player in an
            // invalid state throws IllegalStateException, which is caught and logged.
            if (activity.mediaPlayer != null && activity.mediaPlayer.getDuration() - FilePlayActivity.SKIP_MS > 0) {
                activity.mediaPlayer.seekTo(activity.mediaPlayer.getCurrentPosition() - FilePlayActivity.SKIP_MS);
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
}
