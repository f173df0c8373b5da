/*
 * Carries one server call: the service that sends it and parses its reply, the HTTP method, the
 * relative URL, the JSON parameter, the caller's callback and the gateway id. All of these are
 * final and set once by the constructor. The only mutable part is the response listener, which
 * stays null until setResponseListener is called. The two post methods move a listener's success
 * or error call onto the Android main thread through a single shared Handler.
 */
package com.huawei.netopen.mobile.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.http.Response;

import org.json.JSONObject;

/**
 * One call to the server: the service that sent it (and parses its reply), the relative URL, the
 * JSON parameter, the caller's callback and the gateway it is for. BaseService.sendRequest sends it.
 */
public class Request<T> {
    /**
     * Created when the class loads and shared by every request, so all listener calls run on the
     * main looper in the order they were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BaseService service;

    private final Method method;

    private final String url;

    private final JSONObject param;

    private final Callback<T> callback;

    private final String deviceId;

    /**
     * Null until setResponseListener is called; the post methods take their listener as an
     * argument rather than reading this field.
     */
    private Response.Listener responseListener;

    public enum Method {
        GET, POST
    }

    /**
     * @param flag reserved, always 0
     */
    public Request(BaseService service, int flag, Method method, String url, JSONObject param, Callback<T> callback,
        String deviceId) {
        // The flag argument is neither stored nor used.
        this.service = service;
        this.method = method;
        this.url = url;
        this.param = param;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    public BaseService getService() {
        return service;
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getParam() {
        return param;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Response.Listener getResponseListener() {
        return responseListener;
    }

    public void setResponseListener(Response.Listener responseListener) {
        this.responseListener = responseListener;
    }

    public void postMainThreadSuccess(Response.Listener listener, JSONObject result) {
        // Returns at once. The listener runs later on the main thread with the JSONObject captured
        // here, so any change made to that object in between is visible to the listener.
        MAIN.post(() -> listener.onSuccess(result));
    }

    public void postMainThreadError(Response.Listener listener, ActionException e) {
        // Same as for success: the exception is captured and delivered to onError on the main
        // thread later.
        MAIN.post(() -> listener.onError(e));
    }
}
