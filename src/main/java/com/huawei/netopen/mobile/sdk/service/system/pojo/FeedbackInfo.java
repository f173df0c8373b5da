package com.huawei.netopen.mobile.sdk.service.system.pojo;

public class FeedbackInfo {
}
