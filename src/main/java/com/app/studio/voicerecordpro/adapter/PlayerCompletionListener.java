/*
 * Runs when the adapter's player finishes. It resets the progress bar, releases and clears the
 * player, clears the shared playing flag and restores the play button image.
 */
package com.app.studio.voicerecordpro.adapter;

import android.media.MediaPlayer;

import com.app.studio.voicerecordpro.R;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerListAdapter adapter;

    PlayerCompletionListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (adapter.mediaPlayer != null) {
            adapter.progressBar.setProgress(0);
        }

        adapter.mediaPlayer.release();
        // Setting the field to null after release lets other handlers' null checks see that no
        // player is active.
        adapter.mediaPlayer = null;
        // playing is static, so every adapter instance shares it.
        PlayerListAdapter.playing = false;
        adapter.playButton.setBackgroundResource(R.drawable.player_play_state);
    }
}
