/*
 * How ShareGatewayParam's invitations are sent; PHONE is the only value.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * How the invitees of a share are told.
 */
public enum SendType {
    PHONE
}
