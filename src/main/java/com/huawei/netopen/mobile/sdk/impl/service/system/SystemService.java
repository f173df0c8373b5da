package com.huawei.netopen.mobile.sdk.impl.service.system;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackInfo;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackResult;
import com.huawei.netopen.mobile.sdk.service.system.pojo.GetCloudFeatureParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.HwAuthResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The system service: cloud calls that are no gateway command.
 */
public class SystemService extends BaseService implements ISystemService {
    @Override
    public void getCloudFeatureWithoutLogin(GetCloudFeatureParam param, Callback<Map<String, String>> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("featureName", param == null ? null : param.getFeatureName());
        } catch (JSONException e) {
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        Request<Map<String, String>> request = new Request<>(this, 0, Request.Method.GET,
            "rest/getCloudFeatureWithoutLogin?", json, callback, null);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                JSONObject features = ((JSONObject) result).optJSONObject("features");
                Map<String, String> map = new HashMap<>();
                if (features != null) {
                    for (Iterator<String> keys = features.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, features.optString(key));
                    }
                }
                callback.handle(map);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
    }

    @Override
    public void authenticate(Callback<HwAuthResult> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        Request<HwAuthResult> request = new Request<>(this, 0, Request.Method.GET, "rest/appAuth?",
            new JSONObject(), callback, null);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                HwAuthResult authResult = new HwAuthResult();
                authResult.setToken(((JSONObject) result).optString("token"));
                authResult.setSuccess(!authResult.getToken().isEmpty());
                BaseSharedPreferences.setString("token", authResult.getToken());
                callback.handle(authResult);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
    }

    @Override
    public void feedback(String deviceId, FeedbackInfo info, Callback<FeedbackResult> callback) {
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
