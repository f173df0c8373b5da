/*
 * InternetWanInfo reports this value via name(), e.g. "IP_Routed", so the constant names matter.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * How the gateway's WAN connects: PPPoE dial-up or routed IP.
 */
public enum GatewayConnectionType {
    PPPoE_Routed,
    IP_Routed
}
