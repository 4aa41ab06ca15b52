/*
 * Toggles playback through the static playing flag on PlayerListAdapter. When nothing is playing,
 * it selects this row and plays its recording. Otherwise it stops playback, whichever row's button
 * was pressed.
 */
package com.app.studio.voicerecordpro.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.studio.voicerecordpro.R;
import com.app.studio.voicerecordpro.core.RecordingItem;

final class PlayButtonClickListener implements View.OnClickListener {
    private final ViewHolder holder;
    private final int position;
    private final RelativeLayout layout;
    final PlayerListAdapter adapter;

    PlayButtonClickListener(PlayerListAdapter adapter, RelativeLayout layout, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!PlayerListAdapter.playing) {
            PlayerListAdapter.selectRow(adapter, layout, position);
            RecordingItem item = adapter.items.get(position);
            if (item != null) {
                adapter.playMedia(item, holder);
                // The flag is checked again because playMedia decides whether playback actually
                // started, and the stop icon is shown only in that case.
                if (PlayerListAdapter.playing) {
                    holder.playButton.setBackgroundResource(R.drawable.play_stop);
                }
            }
        } else {
            adapter.stopPlayback();
            PlayerListAdapter.playing = false;
            holder.playButton.setBackgroundResource(R.drawable.player_play_state);
        }
        // Every row is redrawn so that the other rows' buttons match the new playing state.
        adapter.notifyDataSetChanged();
    }
}
