/*
 * Click handler that calls PlayerListAdapter's static edit-logging method and prints any exception
 * it throws instead of passing it on.
 */
package com.app.studio.voicerecordpro.adapter;

import android.view.View;

final class RenameClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;

    RenameClickListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            PlayerListAdapter.logPlayerEdit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
