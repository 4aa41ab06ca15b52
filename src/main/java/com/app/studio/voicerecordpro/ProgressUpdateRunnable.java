package com.app.studio.voicerecordpro;

import com.android.misoundrecorder.RecorderService;

final class ProgressUpdateRunnable implements Runnable {

	final MainActivity activity;
	@Override
	public final void run() {
		if (!MainActivity.isRunning) {
			if (!RecorderService.isPaused) {
				activity.levelMeter.setLevel((activity.levelGain + ratioResult) / 60.0d);
				activity.scheduleProgressUpdate();
			} else {
				activity.levelMeter.setLevel(0.0d);
				activity.scheduleProgressUpdate();
			}
		} else {
			activity.levelMeter.setLevel(0.0d);
			activity.scheduleProgressUpdate();
		}
	}
	ProgressUpdateRunnable(final MainActivity activity, final double ratio) {
		super();
		this.activity = activity;
		this.ratioResult = ratio;
	}
	private final double ratioResult;
}
