/*
 * Marks a list row as selected when it is clicked. It clears the previous row's highlight,
 * highlights this row and stores the position in the adapter. It then broadcasts a player update
 * and refreshes the list.
 */
package com.app.studio.voicerecordpro.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.studio.voicerecordpro.R;

final class ItemSelectClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    private final RelativeLayout row;
    private final int position;

    ItemSelectClickListener(PlayerListAdapter adapter, RelativeLayout row, int position) {
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (PlayerListAdapter.selectedRow != null) {
            PlayerListAdapter.selectedRow.setBackgroundResource(R.color.transfer);
        }
        row.setBackgroundResource(R.color.dark_orange);
        PlayerListAdapter.selectedRow = row;
        adapter.selectedPosition = position;
        // getView may have left the first row highlighted, so that row is cleared whenever another
        // position is selected.
        if (adapter.selectedPosition != 0 && PlayerListAdapter.firstRow != null) {
            PlayerListAdapter.firstRow.setBackgroundResource(R.color.transfer);
        }
        adapter.items.get(position);
        adapter.broadcastPlayerUpdate();
        adapter.notifyDataSetChanged();
    }
}
