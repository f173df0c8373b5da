package com.huawei.netopen.mobile.sdk.impl.service.user;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.FamilyBean;
import com.huawei.netopen.common.entity.LoginBean;
import com.huawei.netopen.common.entity.ONTBean;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.UnbindGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.FamilyInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.IsLoginedResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.LoginInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.QuitShareGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SearchedUserGateway;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SetGatewayNicknameResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayResult;
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class UserService extends BaseService implements IUserService {
    @Override
    public void isLogined(Callback<IsLoginedResult> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("token", BaseSharedPreferences.getString("token"));
        } catch (JSONException e) {
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        Request<IsLoginedResult> request = new Request<>(this, 0, Request.Method.GET, "rest/isLogined?", param,
            callback, null);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject reply = (JSONObject) result;
                IsLoginedResult loginedResult = new IsLoginedResult();
                loginedResult.setSuccess(reply.optBoolean("logined"));
                JSONObject loginInfo = reply.optJSONObject("loginInfo");
                if (loginedResult.isSuccess() && loginInfo != null) {
                    // the signed-in account, as a login stores it (like authenticate stores the token)
                    BaseSharedPreferences.setString("userAccount", loginInfo.optString("userAccount"));
                    loginedResult.setLoginInfo(FastJsonAdapter.parseObject(loginInfo.toString(), LoginInfo.class));
                }
                callback.handle(loginedResult);
            }
        });
        sendRequest(request);
    }

    /**
     * Lists the families of the signed-in account and keeps each in the login cache
     * (MobileSDKInitalCache's LoginBean: the family by gateway, the gateway by family).
     */
    public void queryFamilyInfoList(Callback<List<FamilyInfo>> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        Request<List<FamilyInfo>> request = new Request<>(this, 0, Request.Method.GET, "rest/queryFamilyInfoList?",
            new JSONObject(), callback, null);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                List<FamilyInfo> families = FastJsonAdapter.parseArray(
                    ((JSONObject) result).optString("familyInfoList"), FamilyInfo.class);
                LoginBean loginBean = MobileSDKInitalCache.getInstance().getLoginBean();
                for (FamilyInfo family : families) {
                    if (family.getMac() != null && family.getFamilyID() != null) {
                        loginBean.putFamilyBean(family.getMac(),
                            new FamilyBean(family.getFamilyID(), family.getFamilyName()));
                        loginBean.getBindONTMap().put(family.getFamilyID(),
                            Collections.singletonList(new ONTBean(family.getMac())));
                    }
                }
                callback.handle(families);
            }
        });
        sendRequest(request);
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
        sendGatewayCall("rest/setGatewayNickname?", callback, SetGatewayNicknameResult::new, "deviceId", deviceId,
            "nickname", nickname);
    }

    @Override
    public void unbindGateway(String deviceId, Callback<UnbindGatewayResult> callback) {
        sendGatewayCall("rest/unbindGateway?", callback, UnbindGatewayResult::new, "deviceId", deviceId);
    }

    @Override
    public void getUserInfoListByGateway(String deviceId, Callback<List<MemberInfo>> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        if (CommonUtil.isParamsEmpty(deviceId)) {
            callback.exception(new ActionException("-5"));
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("deviceId", deviceId);
        } catch (JSONException e) {
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        Request<List<MemberInfo>> request = new Request<>(this, 0, Request.Method.GET,
            "rest/getUserInfoListByGateway?", param, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                callback.handle(FastJsonAdapter.parseArray(((JSONObject) result).optString("memberInfoList"),
                    MemberInfo.class));
            }
        });
        sendRequest(request);
    }

    @Override
    public void quitShareGateway(String deviceId, Callback<QuitShareGatewayResult> callback) {
        sendGatewayCall("rest/quitShareGateway?", callback, QuitShareGatewayResult::new, "deviceId", deviceId);
    }

    /**
     * A cloud call about one gateway of the account whose parameter is the given key-value pairs
     * (each value required) and whose reply only tells success: a reply without an error code.
     */
    private <T extends BaseResult> void sendGatewayCall(String url, Callback<T> callback, Supplier<T> resultFactory,
        String... keyValues) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        JSONObject param = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (CommonUtil.isParamsEmpty(keyValues[i + 1])) {
                    callback.exception(new ActionException("-5"));
                    return;
                }
                param.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        Request<T> request = new Request<>(this, 0, Request.Method.GET, url, param, callback, keyValues[1]);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                T rst = resultFactory.get();
                rst.setSuccess(true);
                callback.handle(rst);
            }
        });
        sendRequest(request);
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

    @Override
    public void processResult(Request<?> request, JSONObject result, Callback<?> callback) {
        if (null != request.getResponseListener()) {
            request.postMainThreadSuccess(request.getResponseListener(), result);
        } else {
            callback.exception(new ActionException("-7"));
        }
    }
}
