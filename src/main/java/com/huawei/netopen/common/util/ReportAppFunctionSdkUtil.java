/*
 * Collects function names in a process-wide set.
 */
package com.huawei.netopen.common.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which write functions of the SDK were used.
 */
public final class ReportAppFunctionSdkUtil {
    private static final ReportAppFunctionSdkUtil INSTANCE = new ReportAppFunctionSdkUtil();

    /**
     * A concurrent key set, so any thread may record a name, and recording the same name twice
     * keeps one entry.
     */
    private final Set<String> usedFunctions = ConcurrentHashMap.newKeySet();

    public static ReportAppFunctionSdkUtil getInstance() {
        return INSTANCE;
    }

    public void cacheUsedFunctionInfo(String function) {
        usedFunctions.add(function);
    }
}
