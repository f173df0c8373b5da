/*
 * Carries the MAC of one LAN device and the policy in force for it. InternetControlConfig extends
 * it with the app lists of both policies, so one record can hold both while policy picks which
 * applies.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

/**
 * The internet-control policy of one LAN device: its MAC and which policy is in force.
 */
public class BaseInternetControlConfig {
    /**
     * Default: the preset per-class app lists (DefaultParam); Custom: the user's own (CustomParam).
     */
    public enum InternetControlPolicy {
        Default,
        Custom
    }

    private String mac;

    /**
     * Null until set, because no default policy is assigned here.
     */
    private InternetControlPolicy policy;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public InternetControlPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(InternetControlPolicy policy) {
        this.policy = policy;
    }
}
