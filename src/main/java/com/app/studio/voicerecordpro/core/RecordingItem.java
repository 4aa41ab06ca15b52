/*
 * Serializable holder that pairs a recording file with its duration text, along with selection,
 * load, tag and note fields.
 */
package com.app.studio.voicerecordpro.core;

import java.io.File;
import java.io.Serializable;

public final class RecordingItem implements Serializable {
    private File file;
    private String duration;
    private boolean loaded;
    private boolean selected;
    private String tag;
    private String note;

    /**
     * Starts with an empty tag and note, not loaded and not selected. The duration argument
     * replaces the initial empty string.
     */
    public RecordingItem(File path, String duration) {
        this.duration = "";
        this.selected = false;
        this.tag = "";
        this.note = "";
        this.file = path;
        this.loaded = false;
        this.duration = duration;
        this.selected = false;
    }

    /**
     * The no-argument form leaves the file null until setFile is called.
     */
    public RecordingItem() {
        this.duration = "";
        this.selected = false;
        this.tag = "";
        this.note = "";
    }

    public final File getFile() {
        return file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final String getDuration() {
        return duration;
    }
}
