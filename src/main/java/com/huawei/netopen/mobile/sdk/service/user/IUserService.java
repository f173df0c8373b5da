/*
 * Declares the account and gateway operations the app calls on the cloud. Every method returns
 * nothing and delivers either its result or an ActionException through the given Callback. Methods
 * that act on one gateway take its deviceId first and the callback last.
 */
package com.huawei.netopen.mobile.sdk.service.user;

import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.UnbindGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.IsLoginedResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.QuitShareGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SearchedUserGateway;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SetGatewayNicknameResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayResult;

import java.util.List;

/**
 * The account and its gateways (families) on the cloud server.
 */
public interface IUserService {
    void isLogined(Callback<IsLoginedResult> callback);

    /**
     * Delivers one SearchedUserGateway per gateway found, each with its MAC, model, status strings
     * and flags.
     */
    void searchGateway(Callback<List<SearchedUserGateway>> callback);

    /**
     * Sets a member's password on the gateway named by deviceId; the member and the new password
     * come from param.
     */
    void modifySubAccountPwd(String deviceId, ModifySubAccountPwdParam param,
        Callback<ModifySubAccountPwdResult> callback);

    /**
     * The outcome comes per account, in ShareGatewayResult's success and fail lists, as well as
     * through BaseResult.
     */
    void shareGateway(String deviceId, ShareGatewayParam param, Callback<ShareGatewayResult> callback);

    void setGatewayNickname(String deviceId, String nickname, Callback<SetGatewayNicknameResult> callback);

    void unbindGateway(String deviceId, Callback<UnbindGatewayResult> callback);

    /**
     * Delivers the members of the gateway's family as MemberInfo entries.
     */
    void getUserInfoListByGateway(String deviceId, Callback<List<MemberInfo>> callback);

    void quitShareGateway(String deviceId, Callback<QuitShareGatewayResult> callback);
}
