/*
 * Routes a click on its view to the about screen's back-press handling, so the view acts like the
 * Back key.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		activity.onBackPressed();
    }
}
