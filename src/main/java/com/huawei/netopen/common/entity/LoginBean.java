/*
 * Both maps are concurrent and are filled in place or returned live, so every caller shares the
 * same data across threads.
 */
package com.huawei.netopen.common.entity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in account as the SDK caches it: its families keyed by gateway id, and the gateways
 * bound to each family keyed by family id. The user service fills it when it lists the families.
 */
public class LoginBean {
    private final Map<String, FamilyBean> familyMap = new ConcurrentHashMap<>();

    private final Map<String, List<ONTBean>> bindONTMap = new ConcurrentHashMap<>();

    public FamilyBean getFamilyBean(String deviceId) {
        // A null id is answered here because a ConcurrentHashMap throws on a null key;
        // putFamilyBean has no such guard and throws for a null id or bean.
        return deviceId == null ? null : familyMap.get(deviceId);
    }

    public void putFamilyBean(String deviceId, FamilyBean familyBean) {
        familyMap.put(deviceId, familyBean);
    }

    public Map<String, List<ONTBean>> getBindONTMap() {
        return bindONTMap;
    }
}
