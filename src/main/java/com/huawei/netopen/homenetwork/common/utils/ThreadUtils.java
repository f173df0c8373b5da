/*
 * Runs tasks on one shared cached thread pool, which starts threads as needed and reuses idle
 * ones; tasks run in no set order and with no limit on how many run at once.
 */
package com.huawei.netopen.homenetwork.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the app.
 */
public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
