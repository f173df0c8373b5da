/*
 * Result of IUserService.isLogined; loginInfo stays null unless it is set, so check it before
 * reading the gateway list.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

/**
 * Whether the session is signed in (isSuccess) and, when it is, its login info.
 */
public class IsLoginedResult extends BaseResult {
    private LoginInfo loginInfo;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
