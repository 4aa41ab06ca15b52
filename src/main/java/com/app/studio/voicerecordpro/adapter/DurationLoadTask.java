/*
 * Reads each recording's length on a worker thread, stores it on the item as clock text, then
 * refreshes the list. doInBackground runs loadDurations, which shares one MediaMetadataRetriever
 * across all items, and onPostExecute calls notifyDataSetChanged on the main thread so the rows
 * show the new durations.
 */
package com.app.studio.voicerecordpro.adapter;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import com.app.studio.voicerecordpro.core.RecordingItem;

import java.util.List;
import java.util.Locale;

final class DurationLoadTask extends AsyncTask {
    List items;
    final PlayerListAdapter adapter;

    public DurationLoadTask(PlayerListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    private String loadDurations() {
        String durationTime;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            for (int i = 0; i < items.size(); ++i) {
                try {
                    retriever.setDataSource(adapter.context, Uri.fromFile(((RecordingItem) items.get(i)).getFile()));
                    // Despite the variable name, the value is in seconds: a metadata duration of
                    // 125000 ms becomes 125.
                    long durationMillis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                    // Lengths of an hour or more get an hours field: 3725 s gives "01:02:05",
                    // while 125 s gives "02:05".
                    if (durationMillis >= 3600) {
                        durationTime = String.format(Locale.US, "%02d:%02d:%02d", durationMillis / 3600, (durationMillis / 60) % 60, durationMillis % 60);
                    } else {
                        durationTime = String.format(Locale.US, "%02d:%02d", (durationMillis / 60) % 60, durationMillis % 60);
                    }
                    ((RecordingItem) items.get(i)).setDuration(durationTime);
                } catch (Exception e) {
                    // A file that fails, for example one with no duration metadata so parseLong
                    // throws, is skipped and the loop moves on to the next item.
                    e.printStackTrace();
                }
            }
            retriever.release();
            // The returned string carries no data; onPostExecute ignores it.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected final Object doInBackground(Object... paramsData) {
        return loadDurations();
    }

    @Override
    protected final void onPostExecute(Object resultValue) {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
