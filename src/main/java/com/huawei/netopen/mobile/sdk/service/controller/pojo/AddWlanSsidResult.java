/*
 * Carries the index of a newly added WLAN SSID. The int defaults to 0 until set, which lies below
 * the 1-based range, so 0 means no index was stored.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 新增Wlan SSID的结果 */
public class AddWlanSsidResult {
    private int ssidIndex;

    /**
     * 获取新SSID的标号，取值从1开始
     * 
     * @return ssidIndex 新SSID的标号，取值从1开始
     */
    public int getSsidIndex() {
        return ssidIndex;
    }

    /**
     * 设置新SSID的标号，取值从1开始
     * 
     * @param ssidIndex 新SSID的标号，取值从1开始
     */
    public void setSsidIndex(int ssidIndex) {
        this.ssidIndex = ssidIndex;
    }
}
