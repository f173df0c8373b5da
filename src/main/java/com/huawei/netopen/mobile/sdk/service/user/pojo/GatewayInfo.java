/*
 * Holds the three identifying strings of one bound gateway, as listed in LoginInfo's gateway list.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * A gateway bound to the signed-in account: its id (MAC), its nickname (the family name) and the
 * account that manages it.
 */
public class GatewayInfo {
    private String deviceId;

    /**
     * Setting this field changes only this local object; the nickname on the server is changed
     * through IUserService.setGatewayNickname.
     */
    private String gatewayNickname;

    private String managerAccount;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGatewayNickname() {
        return gatewayNickname;
    }

    public void setGatewayNickname(String gatewayNickname) {
        this.gatewayNickname = gatewayNickname;
    }

    public String getManagerAccount() {
        return managerAccount;
    }

    public void setManagerAccount(String managerAccount) {
        this.managerAccount = managerAccount;
    }
}
