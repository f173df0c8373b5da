/*
 * Carries what IUserService.searchGateway returns for one gateway: identity strings, two status
 * strings and four yes/no flags, all stored as given.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * A gateway found by the LAN gateway search.
 */
public class SearchedUserGateway {
    private String deviceMac;

    private String model;

    /**
     * The four flags are primitive booleans, so any flag that is never set reads false rather than
     * null.
     */
    private boolean multiPack;

    /**
     * Status text kept as received; no values are defined here, so callers compare the string and
     * treat null as not set.
     */
    private String initConfigStatus;

    /**
     * Same rule as initConfigStatus: received text, compared as a string, null until set.
     */
    private String platConnStatus;

    private boolean onlyPwdAuth;

    private boolean supportNoVerifyBindOnt;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isMultiPack() {
        return multiPack;
    }

    public void setMultiPack(boolean multiPack) {
        this.multiPack = multiPack;
    }

    public String getInitConfigStatus() {
        return initConfigStatus;
    }

    public void setInitConfigStatus(String initConfigStatus) {
        this.initConfigStatus = initConfigStatus;
    }

    public String getPlatConnStatus() {
        return platConnStatus;
    }

    public void setPlatConnStatus(String platConnStatus) {
        this.platConnStatus = platConnStatus;
    }

    public boolean isOnlyPwdAuth() {
        return onlyPwdAuth;
    }

    public void setOnlyPwdAuth(boolean onlyPwdAuth) {
        this.onlyPwdAuth = onlyPwdAuth;
    }

    public boolean isSupportNoVerifyBindOnt() {
        return supportNoVerifyBindOnt;
    }

    public void setSupportNoVerifyBindOnt(boolean supportNoVerifyBindOnt) {
        this.supportNoVerifyBindOnt = supportNoVerifyBindOnt;
    }
}
