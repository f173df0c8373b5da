/*
 * Runs each SDK request off the main thread on one shared cached pool. exchange does the blocking
 * HTTP round trip, sendRequest routes its outcome to processResult or fail, and both of those
 * deliver on the main thread. A service method calls isInvalid first and then send, which wraps
 * its ReplyParser in a response listener so the parsed reply ends up at the caller's callback.
 * Host and port are read on every request, so a changed server setting applies from the next call.
 */
package com.huawei.netopen.mobile.sdk;

import android.os.Handler;
import android.os.Looper;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jordan.umniah.uconnect.R;

/**
 * Base of the SDK services: sends a Request to the server and hands its reply to processResult.
 *
 * <p>The one envelope, used by every service:
 * <ul>
 * <li>URL: {@code http://<SERVERIP>:<R.string.APP_PORT>/<request url>}, where SERVERIP is the preference
 * that the server screen writes. Gateway commands use {@code rest/TransmissionOnt?}, the server's relay.</li>
 * <li>The request's JSON parameter travels as the query key {@code param} (URL-encoded JSON text) for GET,
 * and as the JSON body for POST. A gateway command's parameter is built by CmdWrapper:
 * {@code {"CmdType": name, "DeviceId": gateway MAC, "Args": [strings], "Data": object}}.</li>
 * <li>The reply is one JSON object. When it carries {@code errorCode} other than "0", the request fails
 * with {@code ActionException(errorCode, errorMessage)} through the listener's onError; otherwise the
 * whole object goes to processResult and from there, on the main thread, to the listener's onSuccess.</li>
 * <li>A server that cannot be reached gives "-2"; a reply that is no JSON gives "-3".</li>
 * </ul>
 */
public abstract class BaseService {
    private static final String TAG = BaseService.class.getSimpleName();

    /**
     * A cached pool gives each request an idle or new thread, so several requests run at once and
     * their replies can come back in any order.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    /**
     * Used as both the connect and the read timeout; when either runs out, the IOException becomes
     * error -2.
     */
    private static final int TIMEOUT_MS = 5000;

    public BaseService() {
    }

    /**
     * Hands a reply to its request's listener on the main thread; without a listener the caller gets -7.
     */
    public void processResult(Request<?> request, JSONObject result, Callback<?> callback) {
        // Runs on the worker thread. With a listener the reply is posted to the main thread, but
        // the -7 path calls the callback right here on the worker thread.
        if (null != request.getResponseListener()) {
            request.postMainThreadSuccess(request.getResponseListener(), result);
        } else {
            callback.exception(new ActionException("-7"));
        }
    }

    /**
     * The SDK check (-9), then the parameter check (-5); either one answers the callback at once.
     */
    protected static boolean isInvalid(Callback<?> callback, Object... params) {
        // The init check comes first, so an SDK that was never initialised reports -9 even when
        // the parameters are also empty; either answer reaches the callback synchronously.
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return true;
        }
        if (CommonUtil.isParamsEmpty(params)) {
            callback.exception(new ActionException("-5"));
            return true;
        }
        return false;
    }

    /**
     * Sends param to url; a reply without errorCode goes to the parser on the main thread, an error to
     * the callback.
     */
    protected void send(Request.Method method, String url, JSONObject param, String deviceId, Callback<?> callback,
        ReplyParser parser) {
        // The request holds both the listener and the callback: the listener takes normal
        // delivery, and fail falls back to the callback only when no listener is set.
        Request<?> request = new Request<>(this, 0, method, url, param, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                // processResult passes the parsed reply object on to the listener, hence the cast.
                parser.parse((JSONObject) result);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
    }

    /**
     * Reads one reply and answers the caller.
     */
    protected interface ReplyParser {
        void parse(JSONObject reply);
    }

    /**
     * The values of a JSON object as text, by key (empty for none).
     */
    protected static Map<String, String> stringMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        // A null object leaves the iterator null, so the loop ends at once and the map is empty;
        // optString turns numbers and nested objects into their text.
        for (Iterator<String> keys = object == null ? null : object.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    @SuppressWarnings("rawtypes")
    protected void sendRequest(final Request request) {
        WORKER.execute(() -> {
            JSONObject reply;
            try {
                // The body must be one JSON object; an array or plain text throws JSONException,
                // which is passed on as -3.
                reply = new JSONObject(exchange(request));
            } catch (IOException e) {
                Logger.error(TAG, "server not reached: %s", request.getUrl(), e);
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                fail(request, new ActionException("-2", String.valueOf(e.getMessage())));
                return;
            } catch (JSONException e) {
                fail(request, new ActionException("-3", String.valueOf(e.getMessage())));
                return;
            }
            // A missing errorCode defaults to "0", and an empty one also counts as success, so
            // {"errorCode":""} goes on to processResult just like {"errorCode":"0"}.
            String errorCode = reply.optString("errorCode", "0");
            if (!"0".equals(errorCode) && !errorCode.isEmpty()) {
                fail(request, new ActionException(errorCode, reply.optString("errorMessage")));
                return;
            }
            processResult(request, reply, request.getCallback());
        });
    }

    @SuppressWarnings("rawtypes")
    private void fail(Request request, ActionException e) {
        // Same order as processResult: the listener wins, and with neither a listener nor a
        // callback the error is dropped.
        if (request.getResponseListener() != null) {
            request.postMainThreadError(request.getResponseListener(), e);
        } else if (request.getCallback() != null) {
            Callback callback = request.getCallback();
            // A Handler on the main looper moves the callback call off the worker thread.
            new Handler(Looper.getMainLooper()).post(() -> callback.exception(e));
        }
    }

    @SuppressWarnings("rawtypes")
    private static String exchange(Request request) throws IOException {
        String host = BaseSharedPreferences.getString("SERVERIP");
        String port = MobileSDKInitalCache.getInstance().getCtx().getString(R.string.APP_PORT);
        String param = request.getParam() == null ? "{}" : request.getParam().toString();
        String url = "http://" + host + ":" + port + "/" + request.getUrl();
        // Any method other than POST goes out as GET, with the parameter in the query string.
        boolean get = request.getMethod() != Request.Method.POST;
        if (get) {
            // Picks the joiner: nothing when the URL ends in "?", "&" when it already has a query,
            // "?" otherwise; for example, rest/TransmissionOnt? with {} becomes
            // rest/TransmissionOnt?param=%7B%7D.
            url += (url.contains("?") ? (url.endsWith("?") ? "" : "&") : "?") + "param="
                + URLEncoder.encode(param, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(param.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws IOException for an HTTP error status, so a 4xx or 5xx reply
            // also becomes -2.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Reads until -1 at the end of the stream, then decodes the whole buffer as UTF-8,
                // so multi-byte characters split across chunks stay intact.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs even when connecting, writing or reading throws.
            connection.disconnect();
        }
    }
}
