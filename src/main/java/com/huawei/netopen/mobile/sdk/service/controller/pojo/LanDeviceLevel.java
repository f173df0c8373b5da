/*
 * Pairs a device MAC with its node level kept as text, so "2" and "3" must be compared as strings,
 * not ints. The setter accepts other values unchecked.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 设备的等级 */
public class LanDeviceLevel {
    private String mac;

    private String level;

    /**
     * 获取设备MAC
     * 
     * @return mac 设备MAC
     */
    public String getMac() {
        return mac;
    }

    /**
     * 设置设备MAC
     * 
     * @param mac 设备MAC
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 获取节点等级：2 二级，3 三级
     * 
     * @return level 节点等级：2 二级，3 三级
     */
    public String getLevel() {
        return level;
    }

    /**
     * 设置节点等级：2 二级，3 三级
     * 
     * @param level 节点等级：2 二级，3 三级
     */
    public void setLevel(String level) {
        this.level = level;
    }
}
