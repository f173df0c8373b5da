/*
 * Kind of the accounts in ShareGatewayParam; PHONE is the only value.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * What the accounts of a share are.
 */
public enum AccountType {
    PHONE
}
