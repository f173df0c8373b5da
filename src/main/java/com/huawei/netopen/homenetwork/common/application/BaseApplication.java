/*
 * Sets up the process-wide application object: on creation it publishes itself for static access
 * and initialises the SDK, and screens register and unregister themselves in a thread-safe list.
 */
package com.huawei.netopen.homenetwork.common.application;

import android.app.Activity;
import android.app.Application;

import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: initialises the SDK and keeps the open activities.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so static callers must not use it before then.
     */
    private static BaseApplication instance;

    /**
     * Copy-on-write, so the list can be walked while screens add or remove themselves; add keeps
     * duplicates, and remove drops the first equal entry.
     */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    private int baseColor;

    private boolean multiPack;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HwNetopenMobileSDK.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    public void setMultiPack(boolean multiPack) {
        this.multiPack = multiPack;
    }
}
