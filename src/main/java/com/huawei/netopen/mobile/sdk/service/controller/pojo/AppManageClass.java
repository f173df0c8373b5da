package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * One app class of the gateway's app management.
 */
public class AppManageClass {
}
