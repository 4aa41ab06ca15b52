/*
 * Starts or stops playback on the main screen based on its playing flag, first hiding the
 * remaining-time text.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class PlayToggleListener implements View.OnClickListener {
	final MainActivity activity;

	PlayToggleListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // Any exception from hiding the text or toggling playback is printed and swallowed.
        try {
            activity.remainText.setVisibility(View.GONE);
            if (!activity.playing)
				activity.startPlayback();
            else
				activity.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
