/*
 * Wraps the cloud calls that are not gateway commands: a feature lookup made before sign-in, an
 * app authentication that stores the returned token, and a feedback upload with optional attached
 * files. Each public method returns early when isInvalid reports a problem with its arguments,
 * builds a JSON parameter, and hands the HTTP method, relative URL, parameter, gateway id and
 * callback to send. The lambda given to send turns the reply into the callback's result.
 * authenticate writes the token under the "token" key of BaseSharedPreferences, and feedback reads
 * that key back, so feedback carries whatever token was stored last.
 */
package com.huawei.netopen.mobile.sdk.impl.service.system;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackInfo;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackResult;
import com.huawei.netopen.mobile.sdk.service.system.pojo.GetCloudFeatureParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.HwAuthResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * The system service: cloud calls that are no gateway command.
 */
public class SystemService extends BaseService implements ISystemService {
    @Override
    public void getCloudFeatureWithoutLogin(GetCloudFeatureParam param, Callback<Map<String, String>> callback) {
        if (isInvalid(callback)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // A null param still builds a request: org.json's put with a null value removes the
            // key, so the parameter then has no featureName at all.
            json.put("featureName", param == null ? null : param.getFeatureName());
        } catch (JSONException e) {
            // A failure while building the parameter goes to the callback as an ActionException
            // with code "-5", the same code feedback uses, and nothing is sent.
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        // The null device id ties the call to no gateway. When the reply has no "features" object,
        // optJSONObject yields null and that null is what reaches stringMap.
        send(Request.Method.GET, "rest/getCloudFeatureWithoutLogin?", json, null, callback,
            reply -> callback.handle(stringMap(reply.optJSONObject("features"))));
    }

    @Override
    public void authenticate(Callback<HwAuthResult> callback) {
        if (isInvalid(callback)) {
            return;
        }
        send(Request.Method.GET, "rest/appAuth?", new JSONObject(), null, callback, reply -> {
            HwAuthResult authResult = new HwAuthResult();
            authResult.setToken(reply.optString("token"));
            // optString returns "" for a missing token, so a reply without one gives success
            // false.
            authResult.setSuccess(!authResult.getToken().isEmpty());
            // The token is stored before the callback runs, so a callback that goes on to call
            // feedback or isLogined already sends the new value. An empty token is stored too and
            // replaces the earlier one.
            BaseSharedPreferences.setString("token", authResult.getToken());
            callback.handle(authResult);
        });
    }

    @Override
    public void feedback(String deviceId, FeedbackInfo info, Callback<FeedbackResult> callback) {
        // info is null-checked before getDescription is read, and a feedback without a description
        // is refused.
        if (isInvalid(callback, info, info == null ? null : info.getDescription())) {
            return;
        }
        JSONObject json;
        try {
            // the text of the feedback and, for each file, its name and its bytes in Base64
            json = new JSONObject(JSON.toJSONString(info));
            // These keys are put after the bean is serialised, so they replace any bean properties
            // of the same name.
            json.put("deviceId", deviceId);
            json.put("token", BaseSharedPreferences.getString("token"));
            // A null path makes fileJson return null, and put then drops the key, so the request
            // carries no screenshot entry rather than a null one.
            json.put("screenshot", fileJson(info.getScreenshotFileUrl()));
            json.put("log", fileJson(info.getLogFileUrl()));
        } catch (JSONException | IOException e) {
            callback.exception(new ActionException("-5", e.getMessage()));
            return;
        }
        send(Request.Method.POST, "rest/feedback?", json, deviceId, callback, reply -> {
            // The result is parsed from the whole reply and then marked successful without
            // checking any field of it.
            FeedbackResult feedbackResult = FastJsonAdapter.parseObject(reply.toString(), FeedbackResult.class);
            feedbackResult.setSuccess(true);
            callback.handle(feedbackResult);
        });
    }

    /**
     * Reads the whole file into memory before Base64 encoding, so the request grows by about a
     * third of the file's size: a 3000-byte log becomes 4000 characters. NO_WRAP keeps the encoded
     * text on a single line.
     */
    private static JSONObject fileJson(String path) throws JSONException, IOException {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        JSONObject json = new JSONObject();
        json.put("name", file.getName());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] chunk = new byte[4096];
            // read returns -1 at end of stream, which ends the loop. With a 4096-byte buffer it
            // does not return 0, so the "> 0" test stops only at the end of the file.
            for (int n; (n = in.read(chunk)) > 0; ) {
                bytes.write(chunk, 0, n);
            }
        }
        json.put("data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        return json;
    }
}
