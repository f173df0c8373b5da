/*
 * Names a terminal by MAC only. The same type serves both add and modify.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * A terminal's app-management entry.
 */
public class AppManageInfo {
    private String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}
