/*
 * Runs on the UI thread once per timer tick. It shows the shared elapsed-seconds counter, advances
 * it, resyncs it every 60 ticks, then checks storage.
 */
package com.app.studio.voicerecordpro;

import android.media.MediaPlayer;
import android.net.Uri;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.core.FileUtil;

final class DurationUpdateRunnable implements Runnable {

	final DurationTimerTask timerTask;
	DurationUpdateRunnable(final DurationTimerTask timerTask) {
		this.timerTask = timerTask;
	}
	
	@Override
	public final void run() {
		// Shows the value before it is incremented, so the first tick displays the starting count.
		timerTask.activity.timerText.setText(FileUtil.formatTime(RecorderService.elapsedSeconds));
		// Every minute the counter is resynced with the real length of the file
		if (++RecorderService.elapsedSeconds % 60 == 0) {
			try {
				MediaPlayer player = MediaPlayer.create(
						timerTask.activity.context, Uri.parse(timerTask.activity.recordingFilePath));
				// MediaPlayer reports milliseconds and integer division drops the fraction, so
				// 65400 ms becomes 65. If create fails, the catch keeps the incremented count.
				RecorderService.elapsedSeconds = (player.getDuration() / 1000);
				player.release();
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		timerTask.activity.checkStorageFull();
	}
}
