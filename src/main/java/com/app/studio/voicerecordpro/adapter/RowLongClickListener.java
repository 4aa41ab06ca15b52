/*
 * Long-press handler for one list row. It clears the previously selected row's highlight,
 * highlights this row, stores it and its position as the selection, then opens the adapter's
 * action dialog.
 */
package com.app.studio.voicerecordpro.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.studio.voicerecordpro.R;

final class RowLongClickListener implements View.OnLongClickListener {
    private final int position;
    private final RelativeLayout layout;
    final PlayerListAdapter adapter;

    RowLongClickListener(PlayerListAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (PlayerListAdapter.selectedRow != null) {
            PlayerListAdapter.selectedRow.setBackgroundResource(R.color.transfer);
        }
        layout.setBackgroundResource(R.color.dark_orange);
        PlayerListAdapter.selectedRow = layout;
        adapter.selectedPosition = position;
        // Any selection other than position 0 also clears the highlight on the separately tracked
        // first row.
        if (adapter.selectedPosition != 0 && PlayerListAdapter.firstRow != null) {
            PlayerListAdapter.firstRow.setBackgroundResource(R.color.transfer);
        }
        adapter.showActionDialog();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
