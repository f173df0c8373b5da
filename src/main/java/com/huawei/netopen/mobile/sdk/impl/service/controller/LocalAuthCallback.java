/*
 * Completes JudgeLocalNetworkCallback after a local authentication attempt, writing into the
 * parent's LocalNetworkInfo and answering through the parent's callback.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.util.LocalTokenManager;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LocalNetworkInfo;

/**
 * 本地鉴权回调
 *
 */
final class LocalAuthCallback implements Callback
{
    private final JudgeLocalNetworkCallback parentCallback;
    
    /**
     * 构造函数
     *
     * @param parentCallback 父回调
     */
    LocalAuthCallback(JudgeLocalNetworkCallback parentCallback)
    {
        this.parentCallback = parentCallback;
    }
    
    @Override
    public void exception(ActionException exception)
    {
        Logger.info(BaseControllerService.TAG, "judgeLocalNetwork exception " + exception);
        // A rejection with the message LOCAL_AUTH_FAIL is not treated as an error: the info is
        // returned with login needed. Any other failure becomes an exception with code -1 that
        // keeps the original message.
        if ("LOCAL_AUTH_FAIL".equals(exception.getErrorMessage()))
        {
            parentCallback.localNetworkInfo.setLoginGatewayStatus(LocalNetworkInfo.NeedLoginGateway.YES);
            parentCallback.callback.handle(parentCallback.localNetworkInfo);
            return;
        }
        
        parentCallback.callback.exception(new ActionException("-1", exception.getErrorMessage()));
    }
    
    @Override
    public void handle(Object result)
    {
        // On success, the local login is marked active and no gateway login is needed.
        LocalTokenManager.setLocalLoginStatus(true);
        parentCallback.localNetworkInfo.setLoginGatewayStatus(LocalNetworkInfo.NeedLoginGateway.NO);
        // The login type comes from the token type stored for this MAC: KERNAL gives PLUGIN, and
        // any other type gives GATEWAY.
        parentCallback.localNetworkInfo
            .setLoginType(LocalTokenManager.LocalTokenType.KERNAL == LocalTokenManager.getLocalInfoEntity(parentCallback.mac)
                .getLocalTokenType() ? LocalNetworkInfo.LoginType.PLUGIN : LocalNetworkInfo.LoginType.GATEWAY);
        parentCallback.callback.handle(parentCallback.localNetworkInfo);
    }
}
