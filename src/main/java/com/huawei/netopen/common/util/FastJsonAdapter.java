/*
 * Thin static wrappers over fastjson parsing.
 */
package com.huawei.netopen.common.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON parsing of the SDK, on fastjson.
 */
public final class FastJsonAdapter {
    private FastJsonAdapter() {
    }

    /**
     * @return the parsed list; an empty list for empty or missing text
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // A null result from the parser also becomes a new empty list, so callers never get null.
        List<T> list = (json == null || json.isEmpty()) ? null : JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Unlike parseArray, this does no defaulting: whatever the parser returns, null included,
        // is passed on.
        return JSON.parseObject(json, clazz);
    }
}
