/*
 * Answers one question from the login data cached at SDK start-up: whether any family of the
 * signed-in account binds several gateways.
 */
package com.huawei.netopen.module.core.utils;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.ONTBean;

import java.util.List;

/**
 * How the account's families are organised.
 */
public final class ModeUtil {
    private ModeUtil() {
    }

    /**
     * @return true when a family of the signed-in account binds more than one gateway (family
     *     mode), false when each family is one gateway
     */
    public static boolean isFamilyMode() {
        for (List<ONTBean> gateways : MobileSDKInitalCache.getInstance().getLoginBean().getBindONTMap().values()) {
            // The first list of two or more gateways decides; an empty map, or lists of one or
            // zero gateways, fall through to false.
            if (gateways.size() > 1) {
                return true;
            }
        }
        return false;
    }
}
