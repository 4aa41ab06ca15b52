/*
 * Seek-bar listener that moves the adapter's media player to the bar's position when a touch
 * starts and again when it ends.
 */
package com.app.studio.voicerecordpro.adapter;

import android.widget.SeekBar;

final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerListAdapter adapter;

    PlayerSeekListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar2) {
        try {
            // Seeks only while playing, so a paused or missing player is left as is. The progress
            // value goes straight to seekTo, which takes milliseconds.
            if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                adapter.mediaPlayer.seekTo(seekBar2.getProgress());
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar2) {
        try {
            if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                // On release, playback jumps to where the drag ended. For example, progress 5000
                // sets playback to 5 seconds.
                adapter.mediaPlayer.seekTo(seekBar2.getProgress());
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
}
