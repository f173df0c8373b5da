/*
 * Names a single feature switch for ISystemService.getCloudFeatureWithoutLogin; featureName stays
 * null until set.
 */
package com.huawei.netopen.mobile.sdk.service.system.pojo;

/**
 * Which feature switches to ask for; none named asks for all.
 */
public class GetCloudFeatureParam {
    private String featureName;

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
}
