package com.huawei.netopen.homenetwork.controlv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.controlv2.model.AppClassItem;

import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The apps of a class, each with its on/off state; the screen turns taps into state changes.
 */
public class AppClassAdapter extends BaseAdapter {
    private final Context context;

    private final List<AppClassItem> items;

    public AppClassAdapter(Context context, List<AppClassItem> items) {
        this.context = context;
        this.items = items;
    }

    public List<AppClassItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppClassItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.item_app_class, parent, false);
        AppClassItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(item.getName());
        ((CheckBox) view.findViewById(R.id.cb_app_state)).setChecked(item.isEnabled());
        return view;
    }
}
