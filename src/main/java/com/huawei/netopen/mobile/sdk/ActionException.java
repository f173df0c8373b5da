/*
 * Carries an SDK failure as a code plus a message; the exception's own message joins them as
 * "code: message" for logs.
 */
package com.huawei.netopen.mobile.sdk;

/**
 * An SDK error: an error code (e.g. "-5" empty parameter, "-9" SDK not initialised, or the code
 * the server replied with) and an optional message.
 */
public class ActionException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final String errorMessage;

    public ActionException(String errorCode) {
        // A code-only error keeps an empty message, so getErrorMessage returns "" rather than
        // null; new ActionException("-9") has the message "-9: ".
        this(errorCode, "");
    }

    public ActionException(String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ActionException{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
