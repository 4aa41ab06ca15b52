/*
 * Runnable that refreshes the adapter's playback progress by calling updateProgress each time it
 * runs.
 */
package com.app.studio.voicerecordpro.adapter;

final class PlayerProgressRunnable implements Runnable {
    final PlayerListAdapter adapter;

    PlayerProgressRunnable(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.updateProgress();
    }
}
