/*
 * Keeps a fixed registry of service singletons, built when the class loads, and forwards init to
 * MobileSDKInitalCache. Services can be fetched before init, but requests checked by isInvalid
 * answer -9 until init has run.
 */
package com.huawei.netopen.mobile.sdk;

import android.content.Context;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;

import com.huawei.netopen.mobile.sdk.impl.service.controller.AppManageControllerServiceImpl;
import com.huawei.netopen.mobile.sdk.impl.service.controller.ControllerService;
import com.huawei.netopen.mobile.sdk.impl.service.system.SystemService;
import com.huawei.netopen.mobile.sdk.impl.service.user.UserService;
import com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the SDK: init once with the application, then getService hands out each service,
 * one instance per interface (or implementation class) for the life of the process.
 */
public final class HwNetopenMobileSDK {
    /**
     * Filled only in the static block below, so after class loading every lookup returns the same
     * instances.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private HwNetopenMobileSDK() {
    }

    public static void init(Context context) {
        MobileSDKInitalCache.getInstance().init(context);
    }

    static {
        UserService userService = new UserService();
        SERVICES.put(IUserService.class, userService);
        // UserService is registered under both its interface and its class, so both keys return
        // the one object.
        SERVICES.put(UserService.class, userService);
        SERVICES.put(IControllerService.class, new ControllerService());
        SERVICES.put(ISystemService.class, new SystemService());
        SERVICES.put(IAppManageControllerService.class, new AppManageControllerServiceImpl());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        // Only the registered keys resolve; for example, asking for ControllerService.class
        // instead of IControllerService.class throws IllegalArgumentException.
        if (service == null) {
            throw new IllegalArgumentException("no service " + type.getName());
        }
        return (T) service;
    }
}
