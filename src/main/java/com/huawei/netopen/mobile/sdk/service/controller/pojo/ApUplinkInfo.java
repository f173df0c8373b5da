/*
 * Describes how one AP connects upward: its own MAC, the interface type of the uplink and the MAC
 * of the node above it. The upMac of one record can equal the mac of another, linking APs into a
 * chain. uplinkType is a plain string, not an enum, so nothing here rejects values other than LAN
 * or WIFI.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** Ap上行信息 */
public class ApUplinkInfo {
    private String mac;

    private String uplinkType;

    private String upMac;

    /**
     * 获取Ap的MAC
     * 
     * @return mac Ap的MAC
     */
    public String getMac() {
        return mac;
    }

    /**
     * 设置Ap的MAC
     * 
     * @param mac Ap的MAC
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 获取上行接口类型：LAN或WIFI
     * 
     * @return uplinkType 上行接口类型：LAN或WIFI
     */
    public String getUplinkType() {
        return uplinkType;
    }

    /**
     * 设置上行接口类型：LAN或WIFI
     * 
     * @param uplinkType 上行接口类型：LAN或WIFI
     */
    public void setUplinkType(String uplinkType) {
        this.uplinkType = uplinkType;
    }

    /**
     * 获取上行绑定的节点MAC
     * 
     * @return upMac 上行绑定的节点MAC
     */
    public String getUpMac() {
        return upMac;
    }

    /**
     * 设置上行绑定的节点MAC
     * 
     * @param upMac 上行绑定的节点MAC
     */
    public void setUpMac(String upMac) {
        this.upMac = upMac;
    }
}
