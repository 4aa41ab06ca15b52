/*
 * Handles the choice in the adapter's action dialog, whose items are ordered play, delete, rename,
 * send. Play stops any adapter playback and opens FilePlayActivity with the whole list. The other
 * three choices are sent as action codes through a local broadcast.
 */
package com.app.studio.voicerecordpro.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.app.studio.voicerecordpro.FilePlayActivity;
import com.app.studio.voicerecordpro.core.AppConstants;
import com.app.studio.voicerecordpro.core.RecordingList;

final class PlayerActionDialogListener implements DialogInterface.OnClickListener {
    final PlayerListAdapter adapter;

    PlayerActionDialogListener(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // A failure while stopping is only printed, so the player screen still opens.
            try {
                adapter.stopPlayback();
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            Intent intent = new Intent(adapter.context, FilePlayActivity.class);
            // The list and the selected index travel as one serializable object under
            // "bundle_data", inside a Bundle stored as the "bundle_object" extra.
            RecordingList recordings = new RecordingList(adapter.items, adapter.getSelectedPosition());
            Bundle bundleAppData = new Bundle();
            bundleAppData.putSerializable("bundle_data", recordings);
            intent.putExtra("bundle_object", bundleAppData);
            adapter.context.startActivity(intent);

        } else if (which == 1) {
            adapter.broadcastAction(AppConstants.CODE_MENU_DELETE_FILE);

        } else if (which == 2) {
            adapter.broadcastAction(AppConstants.CODE_MENU_RENAME_FILE);

        } else if (which == 3) {
            adapter.broadcastAction(AppConstants.CODE_MENU_SEND_FILE);
        }
    }
}
