/*
 * Finishes the gateway-password branch of BindSearchCallback. It copies the check's outcome into
 * the login result the parent created, tags the token as ONT type and delivers the result to the
 * parent's caller. Errors go to that same caller unchanged.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.util.LocalTokenManager;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.CheckGatewayPwdResultInnner;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LoginGatewayResultInner;

/**
 * 网关检查密码回调
 *
 */
final class GatewayPasswordCallback implements Callback
{
    private final BindSearchCallback parentCallback;
    
    private final LoginGatewayResultInner loginResult;
    
    /**
     * 构造函数
     *
     * @param parentCallback 搜索网关回调
     * @param loginResult 登录返回结果
     */
    GatewayPasswordCallback(BindSearchCallback parentCallback, LoginGatewayResultInner loginResult)
    {
        this.parentCallback = parentCallback;
        this.loginResult = loginResult;
    }
    
    @Override
    public void exception(ActionException exception)
    {
        parentCallback.callback.exception(exception);
    }
    
    @Override
    public void handle(Object result)
    {
        CheckGatewayPwdResultInnner res = (CheckGatewayPwdResultInnner)result;
        Logger.info(BaseControllerService.TAG, "checkPasswdByGateWay handle");
        // Success is copied, not assumed, so a rejected password still arrives through handle with
        // success set to false.
        loginResult.setSuccess(res.isSuccess());
        loginResult.setLocalToken(res.getLocalToken());
        loginResult.setLocalTokenType(LocalTokenManager.LocalTokenType.ONT);
        loginResult.setDeviceId(res.getDeviceId());
        // Uses the parent's callback field directly, so BindSearchCallback's own handle and
        // exception logic do not run again.
        parentCallback.callback.handle(loginResult);
    }
}
