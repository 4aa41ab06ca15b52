/*
 * Pushes one level reading to the activity's bar meter and calls clearLevelUpdatePending in every
 * branch.
 */
package com.app.studio.voicerecordpro;

import com.android.misoundrecorder.RecorderService;

final class LevelUpdateRunnable implements Runnable {

	final MainActivity activity;
	@Override
	public final void run() {
		// A stopped or paused recorder shows an empty meter.
		if (!MainActivity.recordingStopped) {
			if (!RecorderService.isPaused) {
				// Adds the activity's offset to the dB reading and divides by 60. For example,
				// offset 60 and -30 dB give 0.5.
				activity.barLevelView.setLevel((activity.levelOffset + levelDb) / 60.0d);
				MainActivity.clearLevelUpdatePending(activity);
			} else {
				activity.barLevelView.setLevel(0.0d);
				MainActivity.clearLevelUpdatePending(activity);
			}
		} else {
			activity.barLevelView.setLevel(0.0d);
			MainActivity.clearLevelUpdatePending(activity);
		}
	}
	LevelUpdateRunnable(final MainActivity activity, final double levelDb) {
		this.activity = activity;
		this.levelDb = levelDb;
	}
	private final double levelDb;
}
