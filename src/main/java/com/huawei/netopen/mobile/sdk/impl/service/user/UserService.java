package com.huawei.netopen.mobile.sdk.impl.service.user;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;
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
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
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
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        // The LAN search has no gateway to name yet: the gateway on the phone's network answers it.
        JSONObject param = CmdWrapper.getGetCommond("SEARCH_GATEWAY", "");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, "");
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                JSONArray gateways = ((JSONObject) result).optJSONArray("gateways");
                callback.handle(FastJsonAdapter.parseArray(gateways == null ? null : gateways.toString(),
                    SearchedUserGateway.class));
            }
        });
        sendRequest(request);
    }

    @Override
    public void modifySubAccountPwd(String deviceId, ModifySubAccountPwdParam param, Callback<ModifySubAccountPwdResult> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        if (CommonUtil.isParamsEmpty(deviceId, param) || CommonUtil.isParamsEmpty(param.getAccount(), param.getPassword())) {
            callback.exception(new ActionException("-5"));
            return;
        }
        JSONObject json = toJson(deviceId, param);
        Request<ModifySubAccountPwdResult> request = new Request<>(this, 0, Request.Method.POST,
            "rest/modifySubAccountPwd?", json, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                ModifySubAccountPwdResult rst = new ModifySubAccountPwdResult();
                rst.setSuccess(true);
                callback.handle(rst);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
    }

    @Override
    public void shareGateway(String deviceId, ShareGatewayParam param, Callback<ShareGatewayResult> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        if (CommonUtil.isParamsEmpty(deviceId, param, param == null ? null : param.getAccountInfoList())) {
            callback.exception(new ActionException("-5"));
            return;
        }
        JSONObject json = toJson(deviceId, param);
        Request<ShareGatewayResult> request = new Request<>(this, 0, Request.Method.POST, "rest/shareGateway?", json,
            callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                // the reply lists the accounts added (successList) and those refused, each with its reason
                ShareGatewayResult rst = FastJsonAdapter.parseObject(result.toString(), ShareGatewayResult.class);
                rst.setSuccess(true);
                callback.handle(rst);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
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

    /**
     * The request parameter: the bean's properties and the gateway's deviceId.
     */
    private static JSONObject toJson(String deviceId, Object param) {
        try {
            JSONObject json = new JSONObject(JSON.toJSONString(param));
            json.put("deviceId", deviceId);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
