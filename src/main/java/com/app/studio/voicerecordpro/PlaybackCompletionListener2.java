package com.app.studio.voicerecordpro;

import android.media.MediaPlayer;

final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final FilePlayActivity activity;

	PlaybackCompletionListener2(FilePlayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setImageResource(R.drawable.btn_play);
    }
}
