package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jordan.umniah.uconnect.R;

/**
 * LAN devices to pick for the blacklist. The blacklist holds at most 8 devices, so no more than
 * 8 minus the existing entries can be selected.
 */
public class DeviceSelectAdapter extends BaseAdapter {
    private static final int BLACKLIST_LIMIT = 8;

    private final Context context;

    private final List<LanDevice> devices;

    private final int existingCount;

    private final Set<LanDevice> selected = new HashSet<>();

    public DeviceSelectAdapter(Context context, List<LanDevice> devices, int existingCount) {
        this.context = context;
        this.devices = devices;
        this.existingCount = existingCount;
    }

    /**
     * Selects or unselects the device at position; a selection past the limit is refused with
     * maximum_of_8_blacklist.
     */
    public void toggleSelection(int position) {
        LanDevice device = devices.get(position);
        if (!selected.remove(device)) {
            if (existingCount + selected.size() >= BLACKLIST_LIMIT) {
                ToastUtils.show(context, R.string.maximum_of_8_blacklist);
                return;
            }
            selected.add(device);
        }
        notifyDataSetChanged();
    }

    /**
     * @return the selected devices, in list order
     */
    public List<LanDevice> getSelectedDevices() {
        List<LanDevice> result = new ArrayList<>();
        for (LanDevice device : devices) {
            if (selected.contains(device)) {
                result.add(device);
            }
        }
        return result;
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
            : LayoutInflater.from(context).inflate(R.layout.item_device_select, parent, false);
        LanDevice device = devices.get(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(
            TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName());
        ((CheckBox) view.findViewById(R.id.cb_device_selected)).setChecked(selected.contains(device));
        return view;
    }
}
