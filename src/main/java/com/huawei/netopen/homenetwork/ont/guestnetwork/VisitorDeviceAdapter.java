/*
 * Feeds a ListView with one row per GuestNetworkInfo.VisitorDevice, using a ViewHolder so recycled
 * rows skip the layout lookups. Each row shows a name (the MAC when the device name is empty,
 * prefixed when the IP is this phone's), up and down speeds, a signal icon chosen from the power
 * level, and a status icon. The access text row is shown only once setRadioType has been given a
 * non-null value; its text comes from getStatusText, which uses the device's online flag, connect
 * interface and radio type. getDeviceMacs exposes the MACs of the list the adapter was built with.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.huawei.netopen.homenetwork.common.utils.WifiUtils;
import jordan.umniah.uconnect.R;
import unnamed.SpeedFormatter;

public class VisitorDeviceAdapter extends BaseAdapter {
    /**
     * Power levels below this get the weakest icon.
     */
    private static final int SIGNAL_WEAK_THRESHOLD = -72;

    /**
     * Power levels from -72 up to and including this get the middle icon; higher values get the
     * strongest.
     */
    private static final int SIGNAL_MEDIUM_THRESHOLD = -66;

    private static final int DEFAULT_LIMIT = 10;

    /**
     * Kept as the caller's list, not a copy, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private final List<GuestNetworkInfo.VisitorDevice> devices;

    private final Context context;

    /**
     * Only whether this is null is read, to show or hide the access text; the value itself is not
     * used.
     */
    private RadioType radioType;

    public VisitorDeviceAdapter(List<GuestNetworkInfo.VisitorDevice> devices, Activity context) {
        this.devices = devices;
        this.context = context;
    }

    /**
     * Treats a 10-digit value as seconds and pads it to milliseconds, e.g. 1700000000 becomes
     * 1700000000000; any other length is used as milliseconds. The output uses the "MM/dd HH:mm"
     * pattern in the English locale.
     */
    private String formatTime(long timestamp) {
        String time = String.valueOf(timestamp);
        if (time.length() == 10) {
            time = time + "000";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH);
        Date date = new Date(Long.parseLong(time));
        return format.format(date);
    }

    /**
     * Offline devices show their last-online time followed by the offline text. For online devices
     * the checks run in order: no interface gives an empty text, "LAN" gives Ethernet, "PON" gives
     * fiber, and anything else is Wi-Fi, split by radio type into 5 GHz or 2.4 GHz.
     */
    private String getStatusText(final GuestNetworkInfo.VisitorDevice device) {
        if (!device.isOnline()) {
            return formatTime(device.getLastOnlineTime()) + BaseApplication.getInstance().getString(R.string.offline);
        }
        if (TextUtils.isEmpty(device.getConnectInterface())) {
            return "";
        }
        if (device.getConnectInterface().contains("LAN")) {
            return BaseApplication.getInstance().getString(R.string.ethernet_cable);
        }
        return device.getConnectInterface().contains("PON")
                ? BaseApplication.getInstance().getString(R.string.optical_fiber_access)
                : device.getRadioType().equalsIgnoreCase(RadioType.G5.getValue())
                        ? BaseApplication.getInstance().getString(R.string.access_5g)
                        : BaseApplication.getInstance().getString(R.string.access_24g);
    }

    /**
     * Example: -70 is not below -72 but is at most -66, so the middle icon is used. Nothing is
     * drawn when the row layout has no Wi-Fi icon view.
     */
    private void setSignalIcon(final long powerLevel, ViewHolder holder) {
        if (holder.wifiIconView == null) {
            return;
        }
        if (powerLevel < SIGNAL_WEAK_THRESHOLD) {
            holder.wifiIconView.setImageResource(R.drawable.wifi4_2);
        } else if (powerLevel <= SIGNAL_MEDIUM_THRESHOLD) {
            holder.wifiIconView.setImageResource(R.drawable.wifi4_3);
        } else {
            holder.wifiIconView.setImageResource(R.drawable.wifi4_4);
        }
    }

    /**
     * Returns a new list each time, empty when there are no devices; MAC order follows the device
     * list.
     */
    public List<String> getDeviceMacs() {
        List<String> macs = new ArrayList<>();
        if (this.devices == null || this.devices.isEmpty()) {
            return macs;
        }
        for (GuestNetworkInfo.VisitorDevice device : this.devices) {
            macs.add(device.getMac());
        }
        return macs;
    }

    public void setRadioType(final RadioType radioType) {
        this.radioType = radioType;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views are cached in a tag holder; a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_visitor_network_show, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.item_network_visitor_devicelist_phone_name);
            holder.upStreamView = convertView.findViewById(R.id.item_network_visitor_devicelist_upStream);
            holder.downStreamView = convertView.findViewById(R.id.item_network_visitor_devicelist_downStream);
            holder.typeView = convertView.findViewById(R.id.item_network_visitor_txtType);
            holder.wifiIconView = convertView.findViewById(R.id.iv_wifi);
            holder.connectIconView = convertView.findViewById(R.id.iv_connetc_sta_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuestNetworkInfo.VisitorDevice device = devices.get(position);
        String name;
        if (!TextUtils.isEmpty(device.getDeviceName())) {
            name = device.getDeviceName();
        } else {
            name = device.getMac();
        }
        // WifiUtils.isLocalDevice is given the visitor's IP; when it accepts it, the this-device
        // text is put in front of the name.
        if (WifiUtils.isLocalDevice(context, device.getIp())) {
            name = context.getString(R.string.this_device_) + name;
        }
        holder.nameView.setText(name);
        holder.upStreamView.setText(SpeedFormatter.format(device.getUpSpeed(), 1, true));
        holder.downStreamView.setText(SpeedFormatter.format(device.getDownSpeed(), 1, true));
        setSignalIcon(device.getPowerLevel(), holder);
        if (radioType != null) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(getStatusText(device));
        } else {
            holder.typeView.setVisibility(View.GONE);
        }
        // A zero status icon means none was set, so the icon view is left as it was.
        if (device.getStatusIcon() != 0) {
            holder.connectIconView.setImageResource(device.getStatusIcon());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;

        TextView upStreamView;

        TextView downStreamView;

        TextView typeView;

        ImageView wifiIconView;

        ImageView connectIconView;
    }
}
