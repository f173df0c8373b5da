/*
 * Wraps the SDK's isLogined call and maps its outcomes onto a ResultCallback. The result arrives
 * later through the SDK's Callback, not as a return value.
 */
package com.huawei.netopen.homenetwork.login.check;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.IsLoginedResult;

/**
 * Asks the server whether the session is still signed in.
 */
public final class LoginChecker {
    private LoginChecker() {
    }

    /**
     * Signed in: onSuccess with the login info; not signed in: onNotLoggedIn; the check itself
     * failing: onFailure.
     */
    public static void checkLogin(String tag, ApiCallbacks.ResultCallback<IsLoginedResult> callback) {
        HwNetopenMobileSDK.getService(IUserService.class).isLogined(new Callback<IsLoginedResult>() {
            @Override
            public void handle(IsLoginedResult result) {
                // A null result counts the same as one whose isSuccess is false: both go to
                // onNotLoggedIn rather than onFailure.
                if (result != null && result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    Logger.info(tag, "checkLogin: not logged in");
                    callback.onNotLoggedIn();
                }
            }

            @Override
            public void exception(ActionException e) {
                // Only exception, raised by the SDK call itself, reaches onFailure. tag labels
                // these log lines with the calling screen.
                Logger.error(tag, "checkLogin failed %s", e.toString());
                callback.onFailure(e);
            }
        });
    }
}
