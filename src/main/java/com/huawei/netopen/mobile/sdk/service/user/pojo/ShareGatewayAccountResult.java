/*
 * One account's entry in ShareGatewayResult's success list or fail list, with the account string
 * it refers to.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * The outcome of a share for one account: on failure, the server's reason code and its extra text.
 */
public class ShareGatewayAccountResult {
    private String account;

    /**
     * Stored as received, and null until set.
     */
    private String failedReason;

    /**
     * Extra text about a failure, stored as given and null until set.
     */
    private String addtionalInfo;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getAddtionalInfo() {
        return addtionalInfo;
    }

    public void setAddtionalInfo(String addtionalInfo) {
        this.addtionalInfo = addtionalInfo;
    }
}
