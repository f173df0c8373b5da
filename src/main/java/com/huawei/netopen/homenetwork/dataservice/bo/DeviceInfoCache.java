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
        this.lanDevices = lanDevices == null ? new ArrayList<>() : lanDevices;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return the access points among the LAN devices
     */
    public List<LanDevice> getApList() {
        List<LanDevice> apList = new ArrayList<>();
        for (LanDevice device : lanDevices) {
            if (device.isAp()) {
                apList.add(device);
            }
        }
        return apList;
    }
}
