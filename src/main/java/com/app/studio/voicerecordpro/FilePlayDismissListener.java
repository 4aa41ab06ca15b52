/*
 * Click handler that closes the dialog that delivered the click, so the same handler works for any
 * dialog it is attached to.
 */
package com.app.studio.voicerecordpro;

import android.content.DialogInterface;

final class FilePlayDismissListener implements DialogInterface.OnClickListener {
    final FilePlayActivity activity;

    FilePlayDismissListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
