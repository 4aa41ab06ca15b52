/*
 * Click handler that closes the activity's warning dialog. It reaches the dialog through the
 * activity's warningDialog field, not through the dialog passed to onClick.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class FilePlayDialogDismissListener implements DialogInterface.OnClickListener {
    final FilePlayActivity activity;

    FilePlayDialogDismissListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.warningDialog.dismiss();
    }
}
