/*
 * Loads the recording list for one folder on a worker thread and replaces adapter.items with it.
 * Then, on the main thread, it broadcasts the player update, refreshes the list and starts a
 * DurationLoadTask to fill in the lengths.
 */
package com.app.studio.voicerecordpro.adapter;

import android.os.AsyncTask;


import java.io.File;

final class FileLoadTask extends AsyncTask {
    File file;
    final PlayerListAdapter adapter;

    public FileLoadTask(PlayerListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    private String loadFiles() {
        try {
            // If listing throws, adapter.items keeps its previous value.
            adapter.items = adapter.listRecordings(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected final Object doInBackground(Object... paramsData) {
        return loadFiles();
    }

    @Override
    protected final void onPostExecute(Object resultValue) {
        try {
            adapter.broadcastPlayerUpdate();
            adapter.notifyDataSetChanged();
            // Durations are read only after the list exists, so rows can appear before their
            // lengths are known.
            DurationLoadTask durationLoadTask = new DurationLoadTask(adapter, adapter.items);
            durationLoadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
