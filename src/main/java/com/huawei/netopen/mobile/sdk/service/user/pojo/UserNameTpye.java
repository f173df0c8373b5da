/*
 * Maps each kind of user name to the lower-case text sent for it; for example, getValue on EMAIl
 * gives "email".
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * The kind of a user name, as the cloud receives it.
 */
public enum UserNameTpye {
    PHONE_NUMBER("phone"), EMAIl("email"), ACOUNT_NAME("account");

    private final String value;

    UserNameTpye(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
