/*
 * Dialog button listener that does nothing, so pressing the button only closes the dialog, as
 * AlertDialog does by default.
 */
package com.app.studio.voicerecordpro.core;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final FileUtil fileUtil;

    EmptyDialogClickListener(FileUtil fileUtil) {
        this.fileUtil = fileUtil;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
    }
}
