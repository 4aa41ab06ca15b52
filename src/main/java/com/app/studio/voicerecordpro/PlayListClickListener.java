/*
 * Click handler that asks MainActivity to open the file list for the activity it holds.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class PlayListClickListener implements View.OnClickListener {
	PlayListClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	public final void onClick(View v) {
		MainActivity.openFileList(activity);
	}
}
