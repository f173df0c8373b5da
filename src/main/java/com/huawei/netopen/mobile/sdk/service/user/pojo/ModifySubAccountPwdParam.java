package com.huawei.netopen.mobile.sdk.service.user.pojo;

public class ModifySubAccountPwdParam {
}
