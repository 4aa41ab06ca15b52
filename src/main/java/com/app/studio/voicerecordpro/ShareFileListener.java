/*
 * Shares the selected recording by passing its file path to the player's share helper.
 */
package com.app.studio.voicerecordpro;

import android.view.View;

final class ShareFileListener implements View.OnClickListener {
	final PlayerActivity activity;

	ShareFileListener(PlayerActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // A selection out of range, e.g. on an empty list, throws IndexOutOfBoundsException, which
        // is printed and swallowed.
        try {
            int position = activity.fileAdapter.getSelectedPosition();
            String filePath = activity.fileAdapter.getItems().get(position).getFile().getPath();
            activity.shareFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
