/*
 * When playback ends, resets the seek bar if a player exists, stops playback, clears the playing
 * flag and tells the activity to show the stopped state.
 */
package com.app.studio.voicerecordpro;

import android.media.MediaPlayer;

import com.app.studio.voicerecordpro.core.AppConstants;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	PlaybackCompletionListener(final MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (activity.mediaPlayer != null) {
			activity.playerSeekBar.setProgress(0);
		}

		activity.stopPlayback();
		activity.playing = false;
		activity.updateUi(AppConstants.CODE_MEDIA_STOPED);
	}
}
