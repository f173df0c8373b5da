/*
 * Stores the chosen server under the preference key SERVERIP and, when a callback is given, asks
 * ISystemService to authenticate; a null callback only stores the server.
 */
package unnamed;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.HwAuthResult;

/**
 * Points the SDK at a cloud server.
 */
public final class RegionHelper {
    private RegionHelper() {
    }

    /**
     * Makes server the one that the SDK talks to; with a callback, also authenticates the app
     * there and hands on the result.
     */
    public static void connect(String server, Callback<HwAuthResult> callback) {
        // The write comes first, so whatever reads this key during authenticate already sees the
        // new server.
        BaseSharedPreferences.setString("SERVERIP", server);
        if (callback != null) {
            HwNetopenMobileSDK.getService(ISystemService.class).authenticate(callback);
        }
    }
}
