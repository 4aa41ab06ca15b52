/*
 * Click handler that answers each click by calling PlayerListAdapter's static delete-logging
 * method, ignoring the clicked view.
 */
package com.app.studio.voicerecordpro.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;

    DeleteClickListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PlayerListAdapter.logPlayerDelete();
    }
}
