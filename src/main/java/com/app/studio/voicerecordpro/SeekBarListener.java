/*
 * Lets the user scrub playback on the file-play screen. Only changes made by the user seek the
 * media player, so progress updates set from code don't trigger a seek.
 */
package com.app.studio.voicerecordpro;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FilePlayActivity activity;

	SeekBarListener(FilePlayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.mediaPlayer != null && fromUser) {
            // Progress is in seconds and seekTo takes milliseconds; e.g. progress 42 seeks to
            // 42000 ms.
            activity.mediaPlayer.seekTo(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

	@Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
