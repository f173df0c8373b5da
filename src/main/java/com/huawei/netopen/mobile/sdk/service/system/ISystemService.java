package com.huawei.netopen.mobile.sdk.service.system;

import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.system.pojo.GetCloudFeatureParam;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackInfo;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.HwAuthResult;

import java.util.Map;

/**
 * System functions of the cloud server.
 */
public interface ISystemService {
    /**
     * The server's feature switches, asked before any sign-in; a reply at all shows that the server
     * is reachable.
     */
    void getCloudFeatureWithoutLogin(GetCloudFeatureParam param, Callback<Map<String, String>> callback);

    /**
     * Authenticates this app with the server that SERVERIP names.
     */
    void authenticate(Callback<HwAuthResult> callback);

    /**
     * Sends the user's feedback (for the gateway deviceId, or none).
     */
    void feedback(String deviceId, FeedbackInfo info, Callback<FeedbackResult> callback);
}
