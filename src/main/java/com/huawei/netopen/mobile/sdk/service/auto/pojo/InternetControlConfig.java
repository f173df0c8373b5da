package com.huawei.netopen.mobile.sdk.service.auto.pojo;

public class InternetControlConfig {
}
