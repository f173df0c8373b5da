/*
 * One entry of ShareGatewayParam's account list; both strings are stored as given and are null
 * until set, and nothing here checks the account against ShareGatewayParam's accountType.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * One invitee of a share: the account and a comment (the name the inviter knows it by).
 */
public class ShareGatewayAccount {
    private String account;

    private String comment;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
