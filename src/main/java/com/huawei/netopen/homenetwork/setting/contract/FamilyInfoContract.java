/*
 * Declares the view and presenter sides of the family screen.
 */
package com.huawei.netopen.homenetwork.setting.contract;

import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;

import java.util.List;

/**
 * The family screen and what loads its data.
 */
public interface FamilyInfoContract {
    interface FamilyInfoView {
        /**
         * Gives the view the family name and gateway MAC to show.
         */
        void onFamilyInfoChanged(String familyName, String mac);

        void onMemberListLoaded(List<MemberInfo> members);
    }

    interface FamilyInfoPresenter {
        void loadMemberList();
    }
}
