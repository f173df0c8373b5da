/*
 * Gathers what a user submits as feedback, which ISystemService.feedback sends with a gateway id;
 * the class only stores the values and checks none of them.
 */
package com.huawei.netopen.mobile.sdk.service.system.pojo;

import com.huawei.netopen.mobile.sdk.service.user.pojo.UserFeedbackCategory;

/**
 * A user's feedback: the text, a phone number to call back, the category, and the paths of the
 * zipped screenshots and logs to upload with it (null for none).
 */
public class FeedbackInfo {
    private String description;

    /**
     * Kept exactly as entered; no phone-number format is checked here.
     */
    private String phone;

    /**
     * One of NETWORK, WIFI, DEVICE, APP or OTHER, or null until set.
     */
    private UserFeedbackCategory feedbackCategory;

    /**
     * Stored as given; nothing here checks that a file exists at the path.
     */
    private String screenshotFileUrl;

    /**
     * Null means no log archive is attached, the same rule as for the screenshot path.
     */
    private String logFileUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UserFeedbackCategory getFeedbackCategory() {
        return feedbackCategory;
    }

    public void setFeedbackCategory(UserFeedbackCategory feedbackCategory) {
        this.feedbackCategory = feedbackCategory;
    }

    public String getScreenshotFileUrl() {
        return screenshotFileUrl;
    }

    public void setScreenshotFileUrl(String screenshotFileUrl) {
        this.screenshotFileUrl = screenshotFileUrl;
    }

    public String getLogFileUrl() {
        return logFileUrl;
    }

    public void setLogFileUrl(String logFileUrl) {
        this.logFileUrl = logFileUrl;
    }
}
