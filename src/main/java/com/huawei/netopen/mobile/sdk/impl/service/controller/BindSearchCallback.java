/*
 * Continues a gateway login after a bind search. It checks the found gateway against the expected
 * ID, optionally stores its MAC, then chooses a password check based on the port that the search
 * saved in shared preferences. A port of 27998 takes the kernel check, or succeeds at once when no
 * credentials were given. Any other port takes the gateway check, or fails with -8 when gateway
 * login is not allowed. KernelPasswordCallback and GatewayPasswordCallback fill the shared
 * LoginGatewayResultInner and report through this object's callback field.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.LocalTokenManager;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.CheckGatewayPasswordParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LoginGatewayParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LoginGatewayResultInner;
import com.huawei.netopen.mobile.sdk.service.user.pojo.BindSearchResult;

/**
 * 搜索网关回调
 *
 */
final class BindSearchCallback implements Callback
{
    private final BaseControllerService baseControllerService;
    
    private final String deviceId;
    
    /**
     * Package-private so the child password callbacks can deliver the final result directly to the
     * original caller.
     */
    final Callback callback;
    
    private final LoginGatewayParam loginParam;
    
    private final boolean allowGatewayLogin;
    
    /**
     * 构造函数
     *
     * @param baseControllerService 控制模块基类
     * @param deviceId 网关ID
     * @param callback 回调接口
     * @param loginParam 登录网关参数
     * @param allowGatewayLogin 是否允许通过网关校验密码登录
     */
    BindSearchCallback(BaseControllerService baseControllerService, String deviceId, Callback callback,
        LoginGatewayParam loginParam, boolean allowGatewayLogin)
    {
        this.baseControllerService = baseControllerService;
        this.deviceId = deviceId;
        this.callback = callback;
        this.loginParam = loginParam;
        this.allowGatewayLogin = allowGatewayLogin;
    }
    
    @Override
    public void exception(ActionException exception)
    {
        // The saved port is cleared on failure as well as at the end of handle, so no stale value
        // is left for the next read.
        BaseSharedPreferences.remove("BIND_SEARCH_PORT");//clear bind search port
        Logger.error(BaseControllerService.TAG, "bindSearchOriginal exception", exception);
        callback.exception(exception);
    }
    
    @Override
    public void handle(Object result)
    {
        BindSearchResult bindSearchResult = (BindSearchResult)result;
        
        // The MAC is normalized first so that both the comparison and the saved value use the same
        // format.
        bindSearchResult.setDeviceMac(StringUtils.formatMac(bindSearchResult.getDeviceMac()));
        
        // With no expected ID, both checks are skipped and any found gateway is accepted.
        if (!StringUtils.isEmpty(deviceId))
        {
            // Only status "0" counts as ready; any other value fails with -1.
            if (!"0".equals(bindSearchResult.getStatus()))
            {
                callback.exception(new ActionException("-1", "Gateway is not ready"));
                return;
            }
            
            // The comparison ignores case, so the same MAC in upper or lower case matches.
            if (!deviceId.equalsIgnoreCase(bindSearchResult.getDeviceMac()))
            {
                //网关MAC地址不匹配
                callback.exception(new ActionException("016"));
                return;
            }
        }
        
        //保存网关MAC
        if (baseControllerService.needSaveMac)
        {
            BaseSharedPreferences.setString("mac", bindSearchResult.getDeviceMac());
        }
        
        // Defaults to 0 when nothing was saved, which leads to the non-kernel branch below.
        int port = BaseSharedPreferences.getInt("BIND_SEARCH_PORT", 0);
        Logger.info(BaseControllerService.TAG, "bindSearch port is: " + port);
        // This result object is shared with whichever password callback runs, and that callback
        // fills it before passing it on.
        final LoginGatewayResultInner loginGatewayResultInner = new LoginGatewayResultInner();
        
        CheckGatewayPasswordParam checkGatewayPasswordParam = new CheckGatewayPasswordParam();
        checkGatewayPasswordParam.setGatewayAdminAccount(loginParam.getGatewayAdminAccount());
        checkGatewayPasswordParam.setGatewayAdminPassword(loginParam.getGatewayAdminPassword());
        
        // 后插件端口
        if (27998 == port)
        {
            // Both account and password must be empty to skip the check. If only one is empty, the
            // kernel check still runs.
            if (StringUtils.isEmpty(loginParam.getGatewayAdminAccount())
                && StringUtils.isEmpty(loginParam.getGatewayAdminPassword()))
            {
                //无账号密码时直接按后插件登录成功处理
                loginGatewayResultInner.setSuccess(true);
                loginGatewayResultInner.setLocalTokenType(LocalTokenManager.LocalTokenType.KERNAL);
                callback.handle(loginGatewayResultInner);
            }
            else
            {
                baseControllerService.checkPasswdKernel(checkGatewayPasswordParam,
                    new KernelPasswordCallback(this, loginGatewayResultInner));
            }
            
        }
        else
        {
            if (!allowGatewayLogin)
            {
                callback.exception(new ActionException("-8"));
            }
            else
            {
                baseControllerService.checkPasswdByGateWay(checkGatewayPasswordParam,
                    new GatewayPasswordCallback(this, loginGatewayResultInner));
            }
            
        }
        // This runs right after the check is dispatched, not after it completes, which is fine
        // because the port was already read into a local.
        BaseSharedPreferences.remove("BIND_SEARCH_PORT");//clear bind search port

    }
}
