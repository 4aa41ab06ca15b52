/*
 * Holds references to one recording row's views (its texts, seek bar, action buttons and layouts)
 * so that code such as PlayButtonClickListener can change that row directly.
 */
package com.app.studio.voicerecordpro.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

final class ViewHolder {
    public RelativeLayout container;
    public TextView nameText;
    public TextView positionText;
    public TextView dateText;
    public TextView sizeText;
    public TextView durationText;
    public SeekBar seekBar;
    public ImageButton playButton;
    public ImageButton renameButton;
    public ImageButton sendButton;
    public ImageButton deleteButton;
    public RelativeLayout root;
    public LinearLayout controls;
}
