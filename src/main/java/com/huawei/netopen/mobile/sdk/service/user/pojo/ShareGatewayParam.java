/*
 * Argument of IUserService.shareGateway: the kind of accounts, how invitations go out, and the
 * invitees; the outcome comes back per account in ShareGatewayResult.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import java.util.List;

/**
 * A share of a gateway with the listed accounts.
 */
public class ShareGatewayParam {
    private AccountType accountType;

    private SendType sendType;

    /**
     * Stored and returned by reference, with no copy; null until set, and nothing here checks for
     * an empty list or duplicate accounts.
     */
    private List<ShareGatewayAccount> accountInfoList;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public SendType getSendType() {
        return sendType;
    }

    public void setSendType(SendType sendType) {
        this.sendType = sendType;
    }

    public List<ShareGatewayAccount> getAccountInfoList() {
        return accountInfoList;
    }

    public void setAccountInfoList(List<ShareGatewayAccount> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }
}
