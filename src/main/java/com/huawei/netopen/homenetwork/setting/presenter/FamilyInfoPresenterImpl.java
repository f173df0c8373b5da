/*
 * Fetches the family's member list through the shared MemberManager and passes it straight to the
 * view.
 */
package com.huawei.netopen.homenetwork.setting.presenter;

import app.base.lib.common.core.data.MemberManager;

import com.huawei.netopen.homenetwork.setting.contract.FamilyInfoContract;

/**
 * Loads the current family's members for its view (an empty list when the server cannot tell).
 */
public class FamilyInfoPresenterImpl implements FamilyInfoContract.FamilyInfoPresenter {
    private final FamilyInfoContract.FamilyInfoView view;

    public FamilyInfoPresenterImpl(FamilyInfoContract.FamilyInfoView view) {
        this.view = view;
    }

    @Override
    public void loadMemberList() {
        // The loaded flag is ignored; the view receives the members argument in every case.
        MemberManager.getInstance().queryMembers((members, loaded) -> view.onMemberListLoaded(members));
    }
}
