/*
 * When playback reaches the end, the file-play screen's toggle button image is reset to the play
 * icon.
 */
package com.app.studio.voicerecordpro;

import android.media.MediaPlayer;

final class FilePlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final FilePlayActivity activity;

	FilePlayCompletionListener(FilePlayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setImageResource(R.drawable.btn_play);
    }
}
