/*
 * Holds a gateway's name and its LAN devices, and answers two lookups over them: the access
 * points, and one device by MAC. Both lookups scan the list in order.
 */
package com.huawei.netopen.homenetwork.dataservice.bo;

import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * What a LAN lookup found on a gateway: the gateway's device name and its LAN devices.
 */
public class DeviceInfoCache {
    private final String deviceName;

    private final List<LanDevice> lanDevices;

    public DeviceInfoCache(String deviceName, List<LanDevice> lanDevices) {
        this.deviceName = deviceName;
        // A null list becomes an empty one, so the lookups below never need to check for null.
        this.lanDevices = lanDevices == null ? new ArrayList<>() : lanDevices;
    }

    public DeviceInfoCache(List<LanDevice> lanDevices) {
        this(null, lanDevices);
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return the access points among the LAN devices
     */
    public List<LanDevice> getApList() {
        // A new list is built on each call, so changes to it do not touch lanDevices.
        List<LanDevice> apList = new ArrayList<>();
        for (LanDevice device : lanDevices) {
            if (device.isAp()) {
                apList.add(device);
            }
        }
        return apList;
    }

    public List<LanDevice> getLanDevices() {
        return lanDevices;
    }

    /**
     * @return the device with this MAC (letter case ignored), or null
     */
    public LanDevice getDeviceByMac(String mac) {
        for (LanDevice device : lanDevices) {
            // Devices without a MAC are skipped. A null argument matches nothing, so the result is
            // null. When two devices match, the first one in the list wins.
            if (device.getMac() != null && device.getMac().equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }
}
