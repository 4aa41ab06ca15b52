package com.app.studio.voicerecordpro.core;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final FileUtil adapter;

    EmptyDialogClickListener(FileUtil fileUtil) {
        this.adapter = fileUtil;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
    }
}
