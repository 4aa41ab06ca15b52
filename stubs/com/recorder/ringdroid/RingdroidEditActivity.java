/*
 * Stand-in for the Ringdroid audio editor: it shows the path of the audio it was given (extra pathAudio).
 */
package com.recorder.ringdroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RingdroidEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView pathView = new TextView(this);
        pathView.setText(getIntent().getStringExtra("pathAudio"));
        setContentView(pathView);
    }
}
