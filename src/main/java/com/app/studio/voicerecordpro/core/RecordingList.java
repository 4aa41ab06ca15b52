/*
 * Bundles a list with an int position in one Serializable object, and the no-argument constructor
 * gives an empty list at position 0.
 */
package com.app.studio.voicerecordpro.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RecordingList implements Serializable {

    private List items;
    private int position;

    public RecordingList() {
        this.items = new ArrayList();
    }

    public RecordingList(List recordingList, int position) {
        this.items = recordingList;
        this.position = position;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public final List getItems() {
        return items;
    }

    public final int getPosition() {
        return position;
    }
}
