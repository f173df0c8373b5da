/*
 * Backs a checkbox list of LanDevices with a selection set and enforces a combined cap of 8
 * blacklist entries. toggleSelection changes the set and redraws the rows. getView reads the set
 * to tick checkboxes. getSelectedDevices returns the set in list order for the caller to submit.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
public class DeviceSelectAdapter extends ArrayAdapter<LanDevice> {
    private static final int BLACKLIST_LIMIT = 8;

    /**
     * The number of devices already on the blacklist, given by the caller and counted against the
     * limit.
     */
    private final int existingCount;

    /**
     * Membership follows LanDevice's equals and hashCode, so two equal devices count as one
     * selection.
     */
    private final Set<LanDevice> selected = new HashSet<>();

    public DeviceSelectAdapter(Context context, List<LanDevice> devices, int existingCount) {
        super(context, 0, devices);
        this.existingCount = existingCount;
    }

    /**
     * Selects or unselects the device at position; a selection past the limit is refused with
     * maximum_of_8_blacklist.
     */
    public void toggleSelection(int position) {
        LanDevice device = getItem(position);
        // remove returns true when the device was selected, which makes the tap an unselect;
        // otherwise the code tries to add it.
        if (!selected.remove(device)) {
            // Example: with 5 existing entries and 3 selected, 5 + 3 = 8 is refused; with 2
            // selected, 7 is allowed and the total becomes 8.
            if (existingCount + selected.size() >= BLACKLIST_LIMIT) {
                ToastUtils.show(getContext(), R.string.maximum_of_8_blacklist);
                return;
            }
            selected.add(device);
        }
        // Redraws the rows so the checkboxes show the new selection.
        notifyDataSetChanged();
    }

    /**
     * @return the selected devices, in list order
     */
    public List<LanDevice> getSelectedDevices() {
        // The code walks the adapter's order because a HashSet keeps none.
        List<LanDevice> result = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (selected.contains(getItem(i))) {
                result.add(getItem(i));
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
            : LayoutInflater.from(getContext()).inflate(R.layout.item_device_select, parent, false);
        // The checkbox is set on every bind because a recycled row still shows the previous
        // device's state.
        LanDevice device = getItem(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(
            TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName());
        ((CheckBox) view.findViewById(R.id.cb_device_selected)).setChecked(selected.contains(device));
        return view;
    }
}
