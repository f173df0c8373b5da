package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.netopen.mobile.sdk.service.controller.pojo.BlackCauseType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The blacklisted devices: each by name (its MAC when it has none); entries put there by a
 * parental-control template say so.
 */
public class BlackListAdapter extends BaseAdapter {
    /**
     * A tap on the entry at position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<LanDevice> devices;

    private final Context context;

    private OnItemClickListener onItemClickListener;

    public BlackListAdapter(List<LanDevice> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public LanDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
        LanDevice device = devices.get(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(
            TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName());
        view.findViewById(R.id.tv_parent_control).setVisibility(
            device.getBlackCause() == BlackCauseType.ParentControl ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}
