/*
 * Pairs a file with its modification time and orders these pairs by that time, oldest first.
 */
package com.app.studio.voicerecordpro.adapter;

import java.io.File;

final class ModifiedTimeSorter implements Comparable {
    public long lastModified;
    final File file;
    final PlayerListAdapter adapter;

    public ModifiedTimeSorter(PlayerListAdapter adapter, File fileData) {
        this.adapter = adapter;
        // The time is read once here, so later changes to the file do not change the ordering.
        lastModified = fileData.lastModified();
        file = fileData;
    }

    @Override
    public final int compareTo(Object another) {
        long thatTime = ((ModifiedTimeSorter) another).lastModified;
        // Comparing the values directly avoids the overflow that subtracting two longs could
        // cause.
        if (lastModified < thatTime) {
            return -1;
        } else if (lastModified == thatTime) {
            return 0;
        } else {
            return 1;
        }
    }
}
