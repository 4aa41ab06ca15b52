/*
 * Self-rescheduling task that keeps the file-play screen's seek bar and time label in step with
 * the media player every 500 ms.
 */
package com.app.studio.voicerecordpro;

final class ProgressUpdateTask implements Runnable {
	final FilePlayActivity activity;

	ProgressUpdateTask(FilePlayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
        try {
            if (activity.mediaPlayer != null) {
                // Progress is in whole seconds: 2750 ms becomes 2.
                int currentPosition = activity.mediaPlayer.getCurrentPosition() / 1000;
                activity.seekBar.setProgress(currentPosition);
                activity.currentTimeView.setText(FilePlayActivity.formatTime(activity.mediaPlayer.getCurrentPosition()));
            }
            // The task reposts itself even when there is no player, but an exception thrown before
            // this line ends the loop.
            activity.handler.postDelayed(this, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
