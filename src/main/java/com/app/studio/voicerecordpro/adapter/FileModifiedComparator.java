/*
 * Orders File objects by last-modified time, oldest first.
 */
package com.app.studio.voicerecordpro.adapter;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
    final PlayerListAdapter adapter;

    FileModifiedComparator(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        File d1 = (File) o1;
        File d2 = (File) o2;
        // Long.compare avoids subtraction overflow. For example, times 100 and 200 give a negative
        // result, so the older file sorts first. Arguments that are not Files fail the casts with
        // ClassCastException.
        return Long.compare(d1.lastModified(), d2.lastModified());
    }
}
