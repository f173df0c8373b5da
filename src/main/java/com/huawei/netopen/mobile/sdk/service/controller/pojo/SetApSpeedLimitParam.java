package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** AP限速的内容：一个AP的实例ID与上下行速率，与查询到的ApSpeedLimit相同 */
public class SetApSpeedLimitParam extends ApSpeedLimit {
}
