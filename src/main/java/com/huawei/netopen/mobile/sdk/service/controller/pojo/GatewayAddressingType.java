/*
 * InternetWanInfo reports this value through name(), so renaming a constant changes that text.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * How a routed-IP WAN gets its address.
 */
public enum GatewayAddressingType {
    DHCP,
    Static
}
