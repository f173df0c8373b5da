/*
 * Holds the SDK's process-wide context and login cache. init must run before anything calls
 * getCtx, because preference access depends on that context.
 */
package com.huawei.netopen.common.cache;

import android.content.Context;

import com.huawei.netopen.common.entity.LoginBean;

/**
 * What the SDK keeps from its initialisation: the application context and the signed-in account.
 */
public final class MobileSDKInitalCache {
    private static final MobileSDKInitalCache INSTANCE = new MobileSDKInitalCache();

    /**
     * Static and volatile, so hasCalledInitMethod sees the flag from any thread once init has set
     * it.
     */
    private static volatile boolean initCalled;

    private Context ctx;

    private final LoginBean loginBean = new LoginBean();

    private MobileSDKInitalCache() {
    }

    public static MobileSDKInitalCache getInstance() {
        return INSTANCE;
    }

    public static boolean hasCalledInitMethod() {
        return initCalled;
    }

    /**
     * Called once by HwNetopenMobileSDK.init.
     */
    public void init(Context context) {
        // The application context is preferred so the cache does not hold on to an activity; the
        // given context is the fallback when that is null.
        ctx = context.getApplicationContext() == null ? context : context.getApplicationContext();
        initCalled = true;
    }

    public Context getCtx() {
        return ctx;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }
}
