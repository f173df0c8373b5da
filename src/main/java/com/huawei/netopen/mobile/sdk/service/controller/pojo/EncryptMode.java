/*
 * Only these two modes can be expressed, and GuestWifiInfo.encrypt uses this type.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * Security of a Wi-Fi network: open, or WPA/WPA2 with a password.
 */
public enum EncryptMode {
    OPEN,
    MIXD_WPA2_WPA_PSK
}
