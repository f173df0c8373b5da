package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import java.io.Serializable;

/**
 * A device on the gateway's LAN, as the gateway lists it.
 */
public class LanDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mac;

    private String name;

    private String ip;

    private boolean ap;

    private boolean blackList;

    private BlackCauseType blackCause;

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
}
