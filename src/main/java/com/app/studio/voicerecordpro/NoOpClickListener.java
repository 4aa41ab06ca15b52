/*
 * Click handler whose onClick does nothing, so a view can take a click without any effect.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final FilePlayActivity activity;

    NoOpClickListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
