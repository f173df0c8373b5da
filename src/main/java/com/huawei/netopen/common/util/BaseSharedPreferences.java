/*
 * Wraps one private preference file behind static getters and setters; every call finds the file
 * again through the SDK's cached context.
 */
package com.huawei.netopen.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one preference file. Every screen, helper and the SDK read and write their keys here.
 */
public final class BaseSharedPreferences {
    private static final String FILE_NAME = "homenetwork";

    private BaseSharedPreferences() {
    }

    private static SharedPreferences prefs() {
        // Requires MobileSDKInitalCache.init to have run; before that the context is null and
        // every accessor here throws.
        return MobileSDKInitalCache.getInstance().getCtx().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or "" when the key is absent
     */
    public static String getString(String key) {
        // A missing key yields an empty string, never null, so callers should test isEmpty rather
        // than null.
        return prefs().getString(key, "");
    }

    public static void setString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * @return the map stored as JSON under key; an empty map when there is none
     */
    public static Map<String, String> getHashMapData(String key) {
        String json = getString(key);
        Map<String, String> map = json.isEmpty() ? null
            : JSON.parseObject(json, new TypeReference<HashMap<String, String>>() { });
        // Stored text that the parser turns into null also becomes a new empty map, so callers
        // never get null.
        return map == null ? new HashMap<>() : map;
    }

    public static void putHashMapData(String key, Map<String, String> map) {
        // Overwrites the whole stored map; merging with earlier entries is up to the caller.
        setString(key, JSON.toJSONString(map));
    }
}
