/*
 * Toggles playback on the file-play screen. A tap pauses a playing media player and shows the play
 * icon, or starts a stopped one and shows the pause icon, so the icon shows what the next tap will
 * do.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class PlayPauseListener implements View.OnClickListener {
	final FilePlayActivity activity;

	PlayPauseListener(FilePlayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        try {
            // Taps that come before the player exists are ignored.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.pause();
                    activity.playPauseButton.setImageResource(R.drawable.btn_play);
                } else {
                    activity.mediaPlayer.start();
                    activity.playPauseButton.setImageResource(R.drawable.btn_pause);
                }
            }
        } catch (IllegalStateException e) {
            // MediaPlayer throws IllegalStateException when isPlaying, start or pause is called in
            // a state that forbids it; the icon is set after the call, so it stays unchanged.
            e.printStackTrace();
        }
    }
}
