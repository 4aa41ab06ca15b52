/*
 * Adapter for a select-dialog list that shows each key as a text row with an icon to its left.
 * Keys and icon resource ids are paired by index, so the two arrays must line up.
 */
package com.app.studio.voicerecordpro.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class IconArrayAdapter extends ArrayAdapter {
    private List values;

    public IconArrayAdapter(Context context, String[] keys, Integer[] values) {
        super(context, android.R.layout.select_dialog_item, keys);
        this.values = Arrays.asList(values);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View v = super.getView(position, view, parent);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        // The icon id comes from the same index as the label, so a shorter values array throws on
        // the missing position.
        textView.setCompoundDrawablesWithIntrinsicBounds(((Integer) values.get(position)).intValue(), 0, 0, 0);
        // 12dp is converted to pixels for the current screen density, for example 24px at density
        // 2.0.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
        return v;
    }
}
