/*
 * Plain data holders for a guest network and the visitors on it, with no logic beyond getters and
 * setters. VisitorDeviceLoader fills VisitorDevice from LAN device data, and VisitorDeviceAdapter
 * reads it to draw each list row. Nothing here validates or links fields: DeviceGroup's count is
 * stored apart from its device list and is not derived from it.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import java.util.List;

public class GuestNetworkInfo {
    private String mac;

    private String ssid;

    private boolean online;

    private DeviceGroup deviceGroup;

    private String network;

    public String getMac() {
        return mac;
    }

    public String getSsid() {
        return ssid;
    }

    public DeviceGroup getDeviceGroup() {
        return deviceGroup;
    }

    public String getNetwork() {
        return network;
    }

    public boolean isOnline() {
        return online;
    }

    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setSsid(final String ssid) {
        this.ssid = ssid;
    }

    public void setOnline(final boolean online) {
        this.online = online;
    }

    public void setDeviceGroup(DeviceGroup deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    public void setNetwork(final String network) {
        this.network = network;
    }

    /**
     * Holds a count and a list of visitors side by side; setting one does not update the other.
     */
    public static class DeviceGroup {
        /**
         * Set only through setCount, so it can differ from devices.size().
         */
        private int count;

        /**
         * May be null until setDevices is called.
         */
        private List<VisitorDevice> devices;

        public List<VisitorDevice> getDevices() {
            return devices;
        }

        public int getCount() {
            return count;
        }

        public void setDevices(final List<VisitorDevice> devices) {
            this.devices = devices;
        }

        public void setCount(final int count) {
            this.count = count;
        }
    }

    /**
     * One visitor row. VisitorDeviceLoader.toVisitorDevice copies every field here from a
     * LanDevice except statusIcon and wifiLabel.
     */
    public static class VisitorDevice {
        /**
         * VisitorDeviceAdapter tests this for the substrings "LAN" and then "PON" to choose the
         * access text; a null or empty value gives an empty text.
         */
        private String connectInterface;

        /**
         * A drawable resource id; VisitorDeviceAdapter applies it only when it is non-zero.
         */
        private int statusIcon;

        private String wifiLabel;

        private String ip;

        private String deviceName;

        private String deviceId;

        private String mac;

        private int downSpeed;

        private int upSpeed;

        /**
         * Filled by the loader with String.valueOf of the LAN device's online time, so it holds
         * digits rather than a formatted time.
         */
        private String onlineTime;

        /**
         * VisitorDeviceLoader sorts on this, largest first. VisitorDeviceAdapter treats a 10-digit
         * value as seconds and anything else as milliseconds, e.g. 1700000000 becomes
         * 1700000000000.
         */
        private long lastOnlineTime;

        /**
         * Defaults to true, so a visitor built without setOnline counts as online and shows an
         * access text instead of a last-online time.
         */
        private boolean online = true;

        /**
         * Compared case-insensitively with RadioType.G5's value; any other non-null value is shown
         * as 2.4 GHz access.
         */
        private String radioType;

        /**
         * VisitorDeviceAdapter picks the signal icon from this: below -72 weak, -72 to -66 medium,
         * above -66 strong.
         */
        private long powerLevel;

        public void setRadioType(final String radioType) {
            this.radioType = radioType;
        }

        public void setUpSpeed(final int upSpeed) {
            this.upSpeed = upSpeed;
        }

        public String getConnectInterface() {
            return connectInterface;
        }

        public int getStatusIcon() {
            return statusIcon;
        }

        public String getWifiLabel() {
            return wifiLabel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDownSpeed() {
            return downSpeed;
        }

        public String getIp() {
            return ip;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getMac() {
            return mac;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public long getPowerLevel() {
            return powerLevel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getRadioType() {
            return radioType;
        }

        public int getUpSpeed() {
            return upSpeed;
        }

        public boolean isOnline() {
            return online;
        }

        public void setConnectInterface(final String connectInterface) {
            this.connectInterface = connectInterface;
        }

        public void setStatusIcon(final int statusIcon) {
            this.statusIcon = statusIcon;
        }

        public void setWifiLabel(final String wifiLabel) {
            this.wifiLabel = wifiLabel;
        }

        public void setDeviceName(final String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDownSpeed(final int downSpeed) {
            this.downSpeed = downSpeed;
        }

        public void setIp(final String ip) {
            this.ip = ip;
        }

        public void setLastOnlineTime(final long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setMac(final String mac) {
            this.mac = mac;
        }

        public void setOnline(final boolean online) {
            this.online = online;
        }

        public void setOnlineTime(final String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPowerLevel(final long powerLevel) {
            this.powerLevel = powerLevel;
        }

        public void setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
