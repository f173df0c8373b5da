/*
 * Binds each AppClassItem to an item_app_class row, showing its name and a check box driven by
 * isEnabled.
 */
package com.huawei.netopen.homenetwork.controlv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.controlv2.model.AppClassItem;

import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The apps of a class, each with its on/off state; the screen turns taps into state changes.
 */
public class AppClassAdapter extends ArrayAdapter<AppClassItem> {
    private final List<AppClassItem> items;

    public AppClassAdapter(Context context, List<AppClassItem> items) {
        // Resource 0 is passed because getView inflates the row itself and never uses
        // ArrayAdapter's default layout.
        super(context, 0, items);
        this.items = items;
    }

    public List<AppClassItem> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Both views are set on every call, so no state carries over
        // from the item the row showed before.
        View view = convertView != null ? convertView
            : LayoutInflater.from(getContext()).inflate(R.layout.item_app_class, parent, false);
        AppClassItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(item.getName());
        ((CheckBox) view.findViewById(R.id.cb_app_state)).setChecked(item.isEnabled());
        return view;
    }
}
