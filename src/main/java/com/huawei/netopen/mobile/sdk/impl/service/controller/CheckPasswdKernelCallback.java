/*
 * Passes the result of a kernel password check on to the wrapped callback and logs each outcome.
 * Errors are forwarded unchanged, and a successful result is forwarded as the same
 * CheckGatewayPwdResultInnner without reading its fields.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.CheckGatewayPwdResultInnner;

/**
 * 校验后插件账号密码回调
 *
 */
final class CheckPasswdKernelCallback implements Callback
{
    private final BaseControllerService baseControllerService;
    
    private final Callback callback;
    
    /**
     * 构造函数
     *
     * @param baseControllerService 控制模块基类
     * @param callback 回调接口
     */
    CheckPasswdKernelCallback(BaseControllerService baseControllerService, Callback callback)
    {
        this.baseControllerService = baseControllerService;
        this.callback = callback;
    }

    @Override
    public void exception(ActionException exception)
    {
        Logger.error(BaseControllerService.TAG, "checkPasswdKernel exception", exception);
        this.callback.exception(exception);
    }

    @Override
    public void handle(Object result)
    {
        // The cast throws ClassCastException if the check delivers any other type.
        CheckGatewayPwdResultInnner res = (CheckGatewayPwdResultInnner)result;
        Logger.info(BaseControllerService.TAG,"checkPasswdKernel succeed! ");
        callback.handle(res);
    }
}
