/*
 * Argument of IUserService.modifySubAccountPwd, sent with the gateway's deviceId; both strings are
 * stored as given, and the password's length and content are not checked.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * The member (sub-account) whose password the gateway's admin sets, and the new password.
 */
public class ModifySubAccountPwdParam {
    private String account;

    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
