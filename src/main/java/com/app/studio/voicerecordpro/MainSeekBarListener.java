/*
 * Seeks MainActivity playback to the seek bar's progress when a drag starts and again when it
 * ends. Progress changes during the drag are ignored, so playback does not follow the thumb
 * continuously.
 */
package com.app.studio.voicerecordpro;

import android.widget.SeekBar;

final class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    MainSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MainActivity.seekPlayback(activity, seekBar.getProgress());
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MainActivity.seekPlayback(activity, seekBar.getProgress());
    }
}
