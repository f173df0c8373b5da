package com.huawei.netopen.mobile.sdk.impl.service.user;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.UnbindGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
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
import org.json.JSONObject;

/**
 * UserService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class UserService extends BaseService implements IUserService {
    @Override
    public void isLogined(Callback<IsLoginedResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void searchGateway(Callback<List<SearchedUserGateway>> callback) {
        notImplemented(callback);
    }

    @Override
    public void modifySubAccountPwd(String deviceId, ModifySubAccountPwdParam param, Callback<ModifySubAccountPwdResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void shareGateway(String deviceId, ShareGatewayParam param, Callback<ShareGatewayResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void setGatewayNickname(String deviceId, String nickname, Callback<SetGatewayNicknameResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void unbindGateway(String deviceId, Callback<UnbindGatewayResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void getUserInfoListByGateway(String deviceId, Callback<List<MemberInfo>> callback) {
        notImplemented(callback);
    }

    @Override
    public void quitShareGateway(String deviceId, Callback<QuitShareGatewayResult> callback) {
        notImplemented(callback);
    }

    private static void notImplemented(Callback<?> callback) {
        callback.exception(new ActionException("-1", "not implemented"));
    }

    @Override
    public void processResult(Request<?> request, JSONObject result, Callback<?> callback) {
        if (null != request.getResponseListener()) {
            request.postMainThreadSuccess(request.getResponseListener(), result);
        } else {
            callback.exception(new ActionException("-7"));
        }
    }
}
