/*
 * Timer task that moves each tick onto the activity's UI thread, where a DurationUpdateRunnable
 * refreshes the duration text.
 */
package com.app.studio.voicerecordpro;

import java.util.TimerTask;

final class DurationTimerTask extends TimerTask {

	final MainActivity activity;
	@Override
	public final void run() {
		activity.runOnUiThread(new DurationUpdateRunnable(this));
	}
	DurationTimerTask(final MainActivity activity) {
		this.activity = activity;
	}
}
