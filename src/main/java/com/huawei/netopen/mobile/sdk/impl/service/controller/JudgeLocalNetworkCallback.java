/*
 * Decides whether a gateway is on the local network by looking for its MAC in a list of searched
 * gateways, and fills a LocalNetworkInfo for the caller. On a match with a stored local token, it
 * hands off to LocalAuthCallback, which reads this object's mac, localNetworkInfo and callback
 * fields to finish. On a match without a token, it reports that a gateway login is needed. A
 * failed search is delivered as a normal result with status NO, not as an exception.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.util.LocalTokenManager;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LocalNetworkInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SearchedUserGateway;

import java.util.List;

/**
 * 判断内网回调
 *
 */
final class JudgeLocalNetworkCallback implements Callback
{
    private final BaseControllerService baseControllerService;
    
    /**
     * Package-private, like localNetworkInfo and callback, because LocalAuthCallback reads them to
     * complete the flow.
     */
    final String mac;
    
    final LocalNetworkInfo localNetworkInfo;
    
    final Callback callback;
    
    /**
     * 构造函数
     *
     * @param baseControllerService 控制模块基类
     * @param mac 网关MAC
     * @param localNetworkInfo 接口出参
     * @param callback 回调接口
     */
    JudgeLocalNetworkCallback(BaseControllerService baseControllerService, String mac,
        LocalNetworkInfo localNetworkInfo, Callback callback)
    {
        this.baseControllerService = baseControllerService;
        this.mac = mac;
        this.localNetworkInfo = localNetworkInfo;
        this.callback = callback;
    }
    
    @Override
    public void exception(ActionException exception)
    {
        localNetworkInfo.setLocalNetworkStatus(LocalNetworkInfo.LocalNetworkStatus.NO);
        callback.handle(localNetworkInfo);
    }
    
    @Override
    public void handle(Object result)
    {
        List<SearchedUserGateway> userGateways = (List<SearchedUserGateway>)result;
        boolean geted = false;
        // MACs are compared ignoring case. An empty list leaves geted false and takes the
        // not-local path.
        for (SearchedUserGateway item : userGateways)
        {
            if (mac.equalsIgnoreCase(item.getDeviceMac()))
            {
                geted = true;
                break;
            }
        }
        
        if (geted)
        {
            localNetworkInfo.setLocalNetworkStatus(LocalNetworkInfo.LocalNetworkStatus.YES);
            // 内网下
            String localToken = LocalTokenManager.getLocalToken(mac);
            if (StringUtils.isEmpty(localToken))
            {
                Logger.info(BaseControllerService.TAG, "local token  is empty");
                // 需要登录
                localNetworkInfo.setLoginGatewayStatus(LocalNetworkInfo.NeedLoginGateway.YES);
                callback.handle(localNetworkInfo);
                return;
            }
            
            // The final result is delivered later by LocalAuthCallback, not by this method.
            baseControllerService.localAuth(new LocalAuthCallback(this), mac);
        }
        else
        {
            localNetworkInfo.setLocalNetworkStatus(LocalNetworkInfo.LocalNetworkStatus.NO);
            // 当前不是内网，不进行本地鉴权，保存为否
            LocalTokenManager.setLocalLoginStatus(false);
            callback.handle(localNetworkInfo);
        }
    }
}
