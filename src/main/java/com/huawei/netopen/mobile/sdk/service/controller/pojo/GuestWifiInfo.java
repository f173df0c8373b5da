/*
 * Serves both as the result of getGuestWifiInfo and as the input of setGuestWifiInfo, so one
 * object can go out and come back. Field defaults matter: ints start at 0 and booleans at false,
 * except remainSec, which starts at -1.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The guest Wi-Fi of one band. Times: duration and remaining in minutes (0 = no limit), remainSec in
 * seconds (-1 = not reported). The gateway does not report the password (empty when read).
 */
public class GuestWifiInfo {
    private String ssid;

    /**
     * Empty in a record read from the gateway, so set it again before reusing that record in
     * setGuestWifiInfo.
     */
    private String password;

    private EncryptMode encrypt;

    private int remaining;

    private int duration;

    /**
     * Starts at -1 so that a record which never received a value reads as not reported, rather
     * than as zero seconds left.
     */
    private int remainSec = -1;

    private int ssidIndex;

    /**
     * Kept apart from ssidIndex so that one record can carry a second index for the 5G band.
     */
    private int ssidIndex5G;

    private RadioType radioType;

    private boolean enabled;

    /**
     * Independent of enabled, and both default to false.
     */
    private boolean raidoTypeEnable;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public EncryptMode getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(EncryptMode encrypt) {
        this.encrypt = encrypt;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRemainSec() {
        return remainSec;
    }

    public void setRemainSec(int remainSec) {
        this.remainSec = remainSec;
    }

    public int getSsidIndex() {
        return ssidIndex;
    }

    public void setSsidIndex(int ssidIndex) {
        this.ssidIndex = ssidIndex;
    }

    public int getSsidIndex5G() {
        return ssidIndex5G;
    }

    public void setSsidIndex5G(int ssidIndex5G) {
        this.ssidIndex5G = ssidIndex5G;
    }

    public RadioType getRadioType() {
        return radioType;
    }

    public void setRadioType(RadioType radioType) {
        this.radioType = radioType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Whether the radio type (band) of this record is to be applied; spelled as the gateway API spells it.
     */
    public boolean isRaidoTypeEnable() {
        return raidoTypeEnable;
    }

    public void setRaidoTypeEnable(boolean raidoTypeEnable) {
        this.raidoTypeEnable = raidoTypeEnable;
    }
}
