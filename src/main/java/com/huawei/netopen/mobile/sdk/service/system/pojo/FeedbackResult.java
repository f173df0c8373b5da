/*
 * Adds per-file outcomes to BaseResult: a success flag and a failure reason for the log archive,
 * and the same for the screenshot archive, each kept separately from the other.
 */
package com.huawei.netopen.mobile.sdk.service.system.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

/**
 * The outcome of a feedback: whether the log and the screenshot files were taken, and the server's
 * reason code for one that was not.
 */
public class FeedbackResult extends BaseResult {
    /**
     * A primitive boolean that reads false until set, so an unset flag cannot be told apart from a
     * reported failure.
     */
    private boolean logSuccess;

    private boolean screenshotSuccess;

    /**
     * Stored as given, and null when no reason was set.
     */
    private String logFailedReason;

    private String screenshotFailedReason;

    public boolean isLogSuccess() {
        return logSuccess;
    }

    public void setLogSuccess(boolean logSuccess) {
        this.logSuccess = logSuccess;
    }

    public boolean isScreenshotSuccess() {
        return screenshotSuccess;
    }

    public void setScreenshotSuccess(boolean screenshotSuccess) {
        this.screenshotSuccess = screenshotSuccess;
    }

    public String getLogFailedReason() {
        return logFailedReason;
    }

    public void setLogFailedReason(String logFailedReason) {
        this.logFailedReason = logFailedReason;
    }

    public String getScreenshotFailedReason() {
        return screenshotFailedReason;
    }

    public void setScreenshotFailedReason(String screenshotFailedReason) {
        this.screenshotFailedReason = screenshotFailedReason;
    }
}
