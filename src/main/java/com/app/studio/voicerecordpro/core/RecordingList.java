package com.app.studio.voicerecordpro.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RecordingList implements Serializable {

    private List items;
    private int count;

    public RecordingList() {
        this.items = new ArrayList();
    }

    public RecordingList(List recordingList, int label) {
        this.items = new ArrayList();
        this.items = recordingList;
        this.count = label;
    }

    public final List getItems() {
        return items;
    }

    public final int getCount() {
        return count;
    }
}
