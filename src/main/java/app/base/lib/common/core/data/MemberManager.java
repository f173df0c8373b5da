/*
 * Fetches the members bound to the gateway stored under "mac". Both outcomes go through the single
 * onSuccess method and differ only in the boolean. This key is not the last_cloud_mac key read by
 * the LAN screens.
 */
package app.base.lib.common.core.data;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the current family (its gateway is the preference "mac").
 */
public final class MemberManager {
    private static final MemberManager INSTANCE = new MemberManager();

    private MemberManager() {
    }

    public static MemberManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for the members; callback gets them and true, or an empty list and false
     * when the server could not tell.
     */
    public void queryMembers(MemberQueryCallBack callback) {
        // An absent key sends an empty string as the gateway id.
        HwNetopenMobileSDK.getService(IUserService.class).getUserInfoListByGateway(
            BaseSharedPreferences.getString("mac"), new Callback<List<MemberInfo>>() {
                @Override
                public void handle(List<MemberInfo> members) {
                    callback.onSuccess(members, true);
                }

                @Override
                public void exception(ActionException exception) {
                    // The exception is discarded, so callers get a new empty list with false and
                    // cannot learn why the query failed.
                    callback.onSuccess(new ArrayList<>(), false);
                }
            });
    }

    /**
     * The answer of queryMembers.
     */
    public interface MemberQueryCallBack {
        /**
         * loadShare is true only when memberList came from the server.
         */
        void onSuccess(List<MemberInfo> memberList, boolean loadShare);
    }
}
