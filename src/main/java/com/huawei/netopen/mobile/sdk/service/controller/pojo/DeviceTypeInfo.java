/*
 * Pairs a MAC with a device type string. The type is free text, not an enum, so its values are not
 * checked here.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The hardware type of a LAN device (Mobile Phone, Tablet, Desktop, AP, ...), by its MAC.
 */
public class DeviceTypeInfo {
    private String mac;

    private String deviceType;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
