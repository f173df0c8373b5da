/*
 * Groups the callback types that the gateway lookup managers report through, each keeping a
 * caller-given tag.
 */
package com.huawei.netopen.homenetwork.ont.device.manager;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

/**
 * Callbacks of the gateway lookups; each carries the tag of the screen that asked.
 */
public final class OntCallbacks {
    private OntCallbacks() {
    }

    /**
     * Gets the looked-up device data, or the error.
     */
    public abstract static class DeviceInfoCallback<T> implements Callback<T> {
        private final String tag;

        /**
         * Subclasses still implement the SDK Callback's handle and exception; this class only adds
         * the tag.
         */
        public DeviceInfoCallback(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Gets the gateway's system information, with whether it came from the cache and whether
     * that cached copy had expired; or the error.
     */
    public abstract static class SystemInfoCallback<T> {
        private final String tag;

        public SystemInfoCallback(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * The two flags tell a live answer from a cached one; SystemInfoManager always passes
         * false for both.
         */
        public abstract void onResult(T data, boolean isFromCache, boolean isExpiredCache);

        public abstract void exception(ActionException e);
    }
}
