/*
 * Runnable that calls the main screen's playback progress update each time it runs.
 */
package com.app.studio.voicerecordpro;

final class MainUpdateRunnable implements Runnable {
	final MainActivity activity;

	MainUpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updatePlaybackProgress();
	}
}
