/*
 * Holds a per-terminal limit keyed by one MAC, unlike HwSpeedLimitPolicy, which covers a list
 * under a policy ID. Rates are ints that default to 0, and the setters take any value.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 设备限速 */
public class HwSpeedLimit {
    private String mac;

    private int upRate;

    private int downRate;

    /**
     * 获取终端MAC
     * 
     * @return mac 终端MAC
     */
    public String getMac() {
        return mac;
    }

    /**
     * 设置终端MAC
     * 
     * @param mac 终端MAC
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 获取上行速率
     * 
     * @return upRate 上行速率
     */
    public int getUpRate() {
        return upRate;
    }

    /**
     * 设置上行速率
     * 
     * @param upRate 上行速率
     */
    public void setUpRate(int upRate) {
        this.upRate = upRate;
    }

    /**
     * 获取下行速率
     * 
     * @return downRate 下行速率
     */
    public int getDownRate() {
        return downRate;
    }

    /**
     * 设置下行速率
     * 
     * @param downRate 下行速率
     */
    public void setDownRate(int downRate) {
        this.downRate = downRate;
    }
}
