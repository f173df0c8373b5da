/*
 * Holds the Wi-Fi networks of one radio; the list is stored and returned by reference, with no
 * copy, and is null until set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import java.util.List;

/**
 * The SSIDs of one radio (band) of a gateway or AP.
 */
public class RadioWifiInfo {
    private List<WifiInfo> wifiInfoList;

    public List<WifiInfo> getWifiInfoList() {
        return wifiInfoList;
    }

    public void setWifiInfoList(List<WifiInfo> wifiInfoList) {
        this.wifiInfoList = wifiInfoList;
    }
}
