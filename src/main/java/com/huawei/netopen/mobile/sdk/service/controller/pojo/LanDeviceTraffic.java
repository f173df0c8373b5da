/*
 * Declares no fields or methods and extends nothing but Object.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

public class LanDeviceTraffic {
}
