/*
 * A serializable record of one device on the home network, with its addresses, parent links,
 * signal, speed limits and display fields. Most members are plain accessors; the logic lies in
 * setPowerLevel, which derives the signal class and the wired-or-wireless image type from the
 * RSSI, in the mount checks that decide which parent a device hangs under by AP MAC or parent SN,
 * and in equals and hashCode, which key identity on the attached MAC and fall back to the SN. mac,
 * apMac and name start as empty strings rather than null.
 */
package com.huawei.netopen.homenetwork.common.entity;

import android.text.TextUtils;

import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SpeedupState;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * RSSI thresholds used by setPowerLevel: at or below -75 is weak, at or below -69 is common,
     * anything higher is strong.
     */
    private static final int WIFI_POWER_WEAK = -75;

    private static final int WIFI_POWER_COMMON = -69;

    /**
     * A power level of exactly this value marks a wired device in setPowerLevel.
     */
    private static final int DEV_TYPE_WIRE = 0;

    /**
     * Kept fixed so that serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String sn; // 网络设备序列号

    private String apMac = ""; // AP mac

    private String mac = ""; // 连接设备MAC

    private String model; // 设备型号

    private String name = ""; // 连接设备的名称,设备别名

    private String vendor; // 设备厂商

    private long powerLevel; // 功率强度，RSSI信号强度（设备的无线信号强度）

    private String deviceIp; // 连接设备的IP地址

    private String roomName; // 终端位置(设备所在房间名称 )

    private boolean online; // 当前是否在线

    private long onlineTime; // 设备在线时间

    private String connectInterface; // 当前连接设备所连接接口

    private SpeedupState speedupState; // 加速状态

    private boolean wifiApFlag; // 标识是否是wifiAp

    private String type;

    private String primaryHardwareType; // 设备硬件类型,设备类型

    private String typeName; // 设备类型名称

    private String ssid; // 设备的SSID

    /**
     * Recomputed on every setPowerLevel call, so a setWifiSignalType call only sticks if it comes
     * after that.
     */
    private int wifiSignalType; // 信号类型：0强，1一般，2弱

    private int deviceNum; // 关联设备数量

    private String displayName; // 前端显示的名称

    private String icon; // 设备显示图标

    private String oui; // 厂商标识ID

    /**
     * Set by setPowerLevel to 0 for wired and 1 for wireless.
     */
    private int devImgType;// 设备图片

    /**
     * lastDownFlow, downSpeed, lastRefreshTime and lastDownSpeed are only stored here; no method
     * in this class computes them.
     */
    private double lastDownFlow; // 上次的流量

    private double downSpeed; // 下载速度

    private long lastRefreshTime; // 获取上次数据的时间

    private double lastDownSpeed; // 上次的下载速度

    private int downLimitSpeed; // 设备当前下行限速

    private int upLimitSpeed; // 设备当前上行限速

    private int downLinkNegotiationRate; // 下行协商速率

    private int upLinkNegotiationRate; // 上行协商速率

    private boolean preAdd; // 是否精准预接入设备

    private String parentSn;// 父设备SN

    private boolean smartFlag; // 标识是否是智能设备

    private boolean remotePlcFlag; // 标识是否是远端PLC

    private String dongleType; // dongle设备类型

    /**
     * Expose the private constants so callers can compare against the same thresholds this class
     * uses.
     */
    public static int getDevTypeWire() {
        return DEV_TYPE_WIRE;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public static int getWifiPowerlevelCommon() {
        return WIFI_POWER_COMMON;
    }

    public static int getWifiPowerlevelWeak() {
        return WIFI_POWER_WEAK;
    }

    /**
     * Two devices with non-empty MACs are equal only if the MACs match, compared case-sensitively.
     * Otherwise they are equal if their non-empty SNs match and their hash codes match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo temp = (DeviceInfo) o;

        boolean macNotEmpty = !(StringUtils.isEmpty(temp.getAttachedDeviceMac()) || StringUtils.isEmpty(getAttachedDeviceMac()));

        if (macNotEmpty) {
            // 首先比较mac
            return temp.getAttachedDeviceMac().equals(getAttachedDeviceMac());
        }

        // Example: two devices left at the default empty MAC with SN "A1" both hash as the empty
        // string and so are equal; if one of them has a MAC set, the hashes differ and they are
        // not.
        boolean snNotEmpty = !(StringUtils.isEmpty(temp.getSn()) || StringUtils.isEmpty(getSn()));

        // 再比较sn
        if (snNotEmpty && temp.getSn().equals(getSn()) && o.hashCode() == hashCode()) {
            return true;
        }
        return false;
    }

    public String getApMac() {
        return apMac;
    }

    /**
     * Returns the mac field that equals, hashCode and hasMac key on.
     */
    public String getAttachedDeviceMac() {
        return mac;
    }

    public String getConnectInterface() {
        return connectInterface;
    }

    public int getDevImgType() {
        return devImgType;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public long getDeviceOnlineTime() {
        return onlineTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDongleType() {
        return dongleType;
    }

    public int getDownLimitSpeed() {
        return downLimitSpeed;
    }

    public int getDownLinkNegotiationRate() {
        return downLinkNegotiationRate;
    }

    public double getDownSpeed() {
        return downSpeed;
    }

    public String getIcon() {
        return icon;
    }

    public double getLastDownFlow() {
        return lastDownFlow;
    }

    public double getLastDownSpeed() {
        return lastDownSpeed;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOui() {
        return oui;
    }

    public String getParentSn() {
        return parentSn;
    }

    public long getPowerLevel() {
        return powerLevel;
    }

    public String getPrimaryHardwareType() {
        return primaryHardwareType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSn() {
        return sn;
    }

    public SpeedupState getSpeedupState() {
        return speedupState;
    }

    public String getSsid() {
        return ssid;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUpLimitSpeed() {
        return upLimitSpeed;
    }

    public int getUpLinkNegotiationRate() {
        return upLinkNegotiationRate;
    }

    public String getVendor() {
        return vendor;
    }

    public int getWifiSignalType() {
        return wifiSignalType;
    }

    public boolean hasMac() {
        return !TextUtils.isEmpty(getAttachedDeviceMac());
    }

    @Override
    public int hashCode() {
        // 优先用mac，mac为null再用sn
        if (mac != null) {
            // A non-null MAC is hashed even when empty, so the SN hash is reached only after
            // setAttachedDeviceMac(null); with both MAC and SN null the identity hash is used.
            return mac.hashCode();
        }
        if (sn != null) {
            return sn.hashCode();
        }
        return super.hashCode();
    }

    public boolean isApDevice() {
        // Only the exact upper-case "AP" hardware type counts.
        return "AP".equals(getPrimaryHardwareType());
    }

    public boolean isApMountDev(String currentApMac) {
        // A device with no AP MAC is never under an AP; otherwise the passed MAC, which must be
        // non-null, is compared ignoring case, and AP devices themselves are excluded.
        if (TextUtils.isEmpty(apMac)) {
            return false;
        }
        return currentApMac.equalsIgnoreCase(getApMac()) && !"AP".equals(getPrimaryHardwareType());
    }

    public boolean isDongle() {
        // Any non-empty dongle type marks the device as a dongle.
        return TextUtils.isEmpty(getDongleType()) ? false : true;
    }

    public boolean isDongleMountDev(String currentDonglelSn) {
        // An empty or null dongle SN returns false before the parent check runs.
        if (TextUtils.isEmpty(currentDonglelSn)) {
            return false;
        }
        return isMountDev(currentDonglelSn);
    }

    public boolean isMountDev(String currentParentSn) {
        // A device with no parent SN is mounted nowhere. A device whose own SN equals the
        // asked-for parent is that parent, not its child, so it is excluded even if its parentSn
        // matches too; getSn must be non-null at this point.
        if (!TextUtils.isEmpty(getParentSn())) {
            if (getSn().equals(currentParentSn)) {
                return false;
            } else {
                return getParentSn().equals(currentParentSn);
            }
        }
        return false;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOntMountDev() {
        // True for AP devices themselves and for any device without an AP MAC.
        return isApDevice() || TextUtils.isEmpty(apMac);
    }

    public boolean isPreAdd() {
        return preAdd;
    }

    public boolean isRemotePlc() {
        return remotePlcFlag;
    }

    public boolean isSmart() {
        return smartFlag;
    }

    public boolean isWifiAp() {
        return wifiApFlag;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public void setAttachedDeviceMac(String mac) {
        this.mac = mac;
    }

    public void setConnectInterface(String connectInterface) {
        this.connectInterface = connectInterface;
    }

    public void setDevImgType(int devImgType) {
        this.devImgType = devImgType;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceOnlineTime(long deviceOnlineTime) {
        onlineTime = deviceOnlineTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDongleType(String dongleType) {
        this.dongleType = dongleType;
    }

    public void setDownLimitSpeed(int downLimitSpeed) {
        this.downLimitSpeed = downLimitSpeed;
    }

    public void setDownLinkNegotiationRate(int downLinkNegotiationRate) {
        this.downLinkNegotiationRate = downLinkNegotiationRate;
    }

    public void setDownSpeed(double downSpeed) {
        this.downSpeed = downSpeed;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastDownFlow(double lastDownFlow) {
        this.lastDownFlow = lastDownFlow;
    }

    public void setLastDownSpeed(double lastDownSpeed) {
        this.lastDownSpeed = lastDownSpeed;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOui(String oui) {
        this.oui = oui;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }

    public void setPowerLevel(long powerLevel) {
        // Setting the level also recomputes wifiSignalType and devImgType, overwriting any values
        // set directly before.
        this.powerLevel = powerLevel;
        // 根据功率强度设置信号类型
        if (powerLevel <= WIFI_POWER_WEAK) {
            // Boundaries belong to the weaker class: -75 gives 2 (weak), -69 gives 1 (common), -68
            // gives 0 (strong).
            wifiSignalType = 2;
        } else if (powerLevel <= WIFI_POWER_COMMON) {
            wifiSignalType = 1;
        } else {
            wifiSignalType = 0;
        }
        // 根据功率强度，设置当前是有线还是无线终端，0是有线，其他是无线
        if (DEV_TYPE_WIRE == powerLevel) {
            // Only exactly 0 means wired: a level of 0 gives image type 0 with signal type 0, any
            // other level gives image type 1.
            devImgType = 0;
        } else {
            devImgType = 1;
        }
    }

    public void setPreAdd(boolean preAdd) {
        this.preAdd = preAdd;
    }

    public void setPrimaryHardwareType(String primaryHardwareType) {
        this.primaryHardwareType = primaryHardwareType;
    }

    public void setRemotePlcFlag(boolean remotePlcFlag) {
        this.remotePlcFlag = remotePlcFlag;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSmart(boolean smartFlag) {
        this.smartFlag = smartFlag;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSpeedupState(SpeedupState speedupState) {
        this.speedupState = speedupState;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpLimitSpeed(int upLimitSpeed) {
        this.upLimitSpeed = upLimitSpeed;
    }

    public void setUpLinkNegotiationRate(int upLinkNegotiationRate) {
        this.upLinkNegotiationRate = upLinkNegotiationRate;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWifiApFlag(boolean wifiApFlag) {
        this.wifiApFlag = wifiApFlag;
    }

    public void setWifiSignalType(int wifiSignalType) {
        this.wifiSignalType = wifiSignalType;
    }

    @Override
    public String toString() {
        // Includes most display and traffic fields but leaves out sn, parentSn, roomName, online
        // and the flag fields, so two devices differing only in those print alike.
        return "DeviceInfo [onlineTime=" + onlineTime + ", name=" + name + ", mac=" + mac + ", ip=" + deviceIp
                + ", connectInterface=" + connectInterface + ", speedupState=" + speedupState + ", powerLevel="
                + powerLevel + ", vendor=" + vendor + ", model=" + model + ", primaryHardwareType="
                + primaryHardwareType + ", type=" + type + ", wifiSignalType=" + wifiSignalType + ", apMac=" + apMac
                + ", deviceNum=" + deviceNum + ", devImgType=" + devImgType + ", downSpeed=" + downSpeed
                + ", lastDownSpeed=" + lastDownSpeed + ", icon=" + icon + ", displayName=" + displayName + ", ssid="
                + ssid + "]";
    }
}
