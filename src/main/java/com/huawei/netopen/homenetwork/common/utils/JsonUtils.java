/*
 * Wraps fastjson parsing so callers get null instead of an exception for bad or empty input, and
 * failures are logged.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.StringUtils;

import java.util.List;

/**
 * JSON helpers of the app, on fastjson.
 */
public final class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();

    private JsonUtils() {
    }

    /**
     * @return the list in the JSON array text; null for empty or unreadable text
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            // Null, not an empty list, so callers such as checkSupport must check for null before
            // iterating.
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (JSONException e) {
            Logger.error(TAG, "parseList failed", e);
            return null;
        }
    }
}
