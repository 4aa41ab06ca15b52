/*
 * Dialog button handler for the settings screen that closes the dialog and then reads the checked
 * row of its list; the dialog must be an AlertDialog or the cast throws ClassCastException.
 */
package com.app.studio.voicerecordpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

final class ListChoiceDismissListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	ListChoiceDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertDialog alert = (AlertDialog) dialog;
        ListView view = alert.getListView();
        // Yields ListView.INVALID_POSITION (-1) when no row is checked.
        int checkedIndex = view.getCheckedItemPosition();
    }
}
