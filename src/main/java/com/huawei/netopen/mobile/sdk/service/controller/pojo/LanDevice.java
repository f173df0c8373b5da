/*
 * Holds one LAN device as a flat Serializable record: its identity (MAC, name, IP), blacklist
 * state, connection details, traffic figures and timestamps. Primitive fields start at 0 or false,
 * so speeds and times that were never set read as zero and the device as offline. String fields
 * start as null.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import java.io.Serializable;

/**
 * A device on the gateway's LAN, as the gateway lists it.
 */
public class LanDevice implements Serializable {
    /**
     * Fixed serialization version. Changing it makes previously serialized LanDevice data fail to
     * load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The same kind of MAC string that other calls take, such as getInternetControlConfig and
     * deleteDeviceAppManage.
     */
    private String mac;

    private String name;

    private String ip;

    private boolean ap;

    /**
     * blackList and blackCause are separate fields: blackCause says why, and nothing here keeps it
     * null when blackList is false.
     */
    private boolean blackList;

    private BlackCauseType blackCause;

    /**
     * online is only the current flag. onlineTime holds a duration in seconds and lastOnlineTime a
     * timestamp in milliseconds, e.g. onlineTime 3600 means one hour online.
     */
    private boolean online;

    /**
     * Where it is connected: SSIDn (Wi-Fi SSID index n), LANn, or PON.
     */
    private String connectInterface;

    /**
     * The SSID it is on; empty when the gateway does not report it.
     */
    private String ssid;

    /**
     * The band's RadioType value (2.4G, 5G).
     */
    private String radioType;

    /**
     * Speeds in kbit/s.
     */
    private int upSpeed;

    /**
     * Uses the same kbit/s unit as upSpeed, e.g. 8000 means 8 Mbit/s.
     */
    private int downSpeed;

    /**
     * Wi-Fi signal in dBm.
     */
    private int powerLevel;

    /**
     * Seconds online.
     */
    private long onlineTime;

    /**
     * When last seen online, in ms since the epoch.
     */
    private long lastOnlineTime;

    /**
     * The AP it is attached to; empty when attached to the gateway.
     */
    private String apMac;

    /**
     * Its hardware type: Mobile Phone, Tablet, Desktop, Camera, AP, Other, ...
     */
    private String deviceType;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isAp() {
        return ap;
    }

    public void setAp(boolean ap) {
        this.ap = ap;
    }

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }

    public BlackCauseType getBlackCause() {
        return blackCause;
    }

    public void setBlackCause(BlackCauseType blackCause) {
        this.blackCause = blackCause;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getConnectInterface() {
        return connectInterface;
    }

    public void setConnectInterface(String connectInterface) {
        this.connectInterface = connectInterface;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returned as a string, not as the RadioType enum that GuestWifiInfo uses, so compare it by
     * text.
     */
    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public int getUpSpeed() {
        return upSpeed;
    }

    public void setUpSpeed(int upSpeed) {
        this.upSpeed = upSpeed;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * In milliseconds, unlike onlineTime in seconds. Subtract it from System.currentTimeMillis()
     * to get the time since the device was last seen, e.g. a difference of 60000 means one minute.
     */
    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getApMac() {
        return apMac;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
