/*
 * Backs a list of blacklisted LanDevices, inflating item_black_list for each row. It forwards a
 * row tap as a position to the listener the caller sets.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.huawei.netopen.mobile.sdk.service.controller.pojo.BlackCauseType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The blacklisted devices: each by name (its MAC when it has none); entries put there by a
 * parental-control template say so.
 */
public class BlackListAdapter extends ArrayAdapter<LanDevice> {
    /**
     * A tap on the entry at position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public BlackListAdapter(List<LanDevice> devices, Context context) {
        // The resource id is 0 because getView inflates item_black_list itself; the caller's list
        // backs the adapter.
        super(context, 0, devices);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every view in it must be set again below.
        View view = convertView != null ? convertView
            : LayoutInflater.from(getContext()).inflate(R.layout.item_black_list, parent, false);
        LanDevice device = getItem(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(
            TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName());
        // The tag is hidden explicitly for other causes, otherwise a recycled row would keep the
        // previous device's tag.
        view.findViewById(R.id.tv_parent_control).setVisibility(
            device.getBlackCause() == BlackCauseType.ParentControl ? View.VISIBLE : View.GONE);
        // The click handler is replaced on every bind so it reports this row's current position;
        // with no listener set, a tap does nothing.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}
