/*
 * Feeds a string array to a list, one item_home_menu row per entry, using positions as ids.
 */
package com.huawei.netopen.homenetwork.home.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

/**
 * The entries of a family row's popup menu, one text each.
 */
public class ItemMenuAdapter extends BaseAdapter {
    private final String[] items;

    private final Context context;

    public ItemMenuAdapter(String[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items must not be null, since items.length would throw.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires item_home_menu's root to be a TextView. A recycled row is reused as it
        // is, and only its text is replaced.
        TextView textView = (TextView) (convertView != null ? convertView
            : View.inflate(context, R.layout.item_home_menu, null));
        textView.setText(items[position]);
        return textView;
    }
}
