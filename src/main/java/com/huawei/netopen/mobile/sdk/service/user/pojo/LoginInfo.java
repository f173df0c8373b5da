/*
 * Held inside IsLoginedResult; the gateway list is stored and returned by reference and is null
 * until set.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import java.util.List;

/**
 * The session of the signed-in account: the gateways bound to it.
 */
public class LoginInfo {
    private List<GatewayInfo> gatewayInfoList;

    public List<GatewayInfo> getGatewayInfoList() {
        return gatewayInfoList;
    }

    public void setGatewayInfoList(List<GatewayInfo> gatewayInfoList) {
        this.gatewayInfoList = gatewayInfoList;
    }
}
