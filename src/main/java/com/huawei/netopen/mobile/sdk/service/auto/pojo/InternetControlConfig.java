/*
 * Adds both parameter sets to the inherited MAC and policy, so a single object carries the Default
 * and the Custom class lists. Either may be null, and the inherited policy tells which one
 * applies.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

/**
 * A device's internet-control policy with the app lists of both policies.
 */
public class InternetControlConfig extends BaseInternetControlConfig {
    private DefaultParam defaultParam;

    private CustomParam customParam;

    public DefaultParam getDefaultParam() {
        return defaultParam;
    }

    public void setDefaultParam(DefaultParam defaultParam) {
        this.defaultParam = defaultParam;
    }

    public CustomParam getCustomParam() {
        return customParam;
    }

    public void setCustomParam(CustomParam customParam) {
        this.customParam = customParam;
    }
}
