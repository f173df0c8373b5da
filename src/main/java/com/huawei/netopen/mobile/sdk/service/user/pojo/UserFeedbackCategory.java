/*
 * Choices for FeedbackInfo's feedbackCategory.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

/**
 * The kind of problem a feedback reports.
 */
public enum UserFeedbackCategory {
    NETWORK, WIFI, DEVICE, APP, OTHER
}
