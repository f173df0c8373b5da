/*
 * Result of IUserService.shareGateway; it splits the invitees into a success list and a fail list,
 * alongside BaseResult's overall outcome.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a share: the accounts that were added and those that were not.
 */
public class ShareGatewayResult extends BaseResult {
    /**
     * Both lists start as empty ArrayLists, so a reader can iterate without a null check; passing
     * null to a setter puts null back.
     */
    private List<ShareGatewayAccountResult> successList = new ArrayList<>();

    private List<ShareGatewayAccountResult> failList = new ArrayList<>();

    public List<ShareGatewayAccountResult> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<ShareGatewayAccountResult> successList) {
        this.successList = successList;
    }

    public List<ShareGatewayAccountResult> getFailList() {
        return failList;
    }

    public void setFailList(List<ShareGatewayAccountResult> failList) {
        this.failList = failList;
    }
}
