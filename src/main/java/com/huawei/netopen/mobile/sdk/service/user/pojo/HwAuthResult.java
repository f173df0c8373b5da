/*
 * Result of ISystemService.authenticate; it adds the session token string to BaseResult, and the
 * token is null until set.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

/**
 * The app's authentication with the server: the session token it was given.
 */
public class HwAuthResult extends BaseResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
