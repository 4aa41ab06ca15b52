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
            if (activity.mediaPlayer != null && activity.mediaPlayer.getCurrentPosition() < activity.mediaPlayer.getDuration() + FilePlayActivity.SEEK_INTERVAL) {
                activity.mediaPlayer.seekTo(activity.mediaPlayer.getCurrentPosition() + FilePlayActivity.SEEK_INTERVAL);
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
}
