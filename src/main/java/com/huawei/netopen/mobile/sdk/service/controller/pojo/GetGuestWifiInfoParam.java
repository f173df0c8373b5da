/*
 * Passed to the two-argument getGuestWifiInfo. ssidIndex defaults to 0 when it is not set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * Which guest SSID to read, on gateways with one guest SSID per band.
 */
public class GetGuestWifiInfoParam {
    private int ssidIndex;

    public int getSsidIndex() {
        return ssidIndex;
    }

    public void setSsidIndex(int ssidIndex) {
        this.ssidIndex = ssidIndex;
    }
}
