package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The speed-up state of a LAN device (a Serializable type, as DeviceInfo keeps it).
 */
public enum SpeedupState {
}
