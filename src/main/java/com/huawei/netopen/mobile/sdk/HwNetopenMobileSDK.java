package com.huawei.netopen.mobile.sdk;

import android.content.Context;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;

import com.huawei.netopen.mobile.sdk.impl.service.system.SystemService;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the SDK: init once with the application, then getService hands out each service,
 * one instance per interface (or implementation class) for the life of the process.
 */
public final class HwNetopenMobileSDK {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private HwNetopenMobileSDK() {
    }

    public static void init(Context context) {
        MobileSDKInitalCache.getInstance().init(context);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) SERVICES.computeIfAbsent(type, HwNetopenMobileSDK::create);
    }

    private static Object create(Class<?> type) {
        if (type == ISystemService.class) {
            return new SystemService();
        }
        throw new IllegalArgumentException("no service " + type.getName());
    }
}
