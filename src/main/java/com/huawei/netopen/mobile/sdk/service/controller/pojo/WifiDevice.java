/*
 * Pairs a connected device's MAC address with the SSID it is on; both strings are stored as given
 * and are null until set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * A device connected to the gateway's Wi-Fi, with the SSID it is on.
 */
public class WifiDevice {
    private String mac;

    private String ssid;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
