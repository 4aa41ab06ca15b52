/*
 * Click handler for the main screen whose onClick body is empty, so taps on its view have no
 * effect.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final MainActivity activity;

	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View v) {

    }
}
