/*
 * Opens FilePlayActivity for a tapped list row. It passes the adapter's whole item list and the
 * row position, so the player can start at that recording.
 */
package com.app.studio.voicerecordpro.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.app.studio.voicerecordpro.FilePlayActivity;
import com.app.studio.voicerecordpro.core.RecordingList;

final class ItemPlayClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    private final int position;

    ItemPlayClickListener(PlayerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Log.d("itemLayout", "on Click");
        try {
            // In-list playback is stopped first. Any failure there is only logged, so the activity
            // still launches.
            adapter.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent in = new Intent(adapter.context, FilePlayActivity.class);
        RecordingList list = new RecordingList(adapter.items, position);
        Bundle bundle = new Bundle();
        // FilePlayActivity has to read the list back with the same keys, bundle_data inside the
        // bundle_object extra. RecordingList has to be Serializable to be passed to
        // putSerializable.
        bundle.putSerializable("bundle_data", list);
        in.putExtra("bundle_object", bundle);
        adapter.context.startActivity(in);
    }
}
