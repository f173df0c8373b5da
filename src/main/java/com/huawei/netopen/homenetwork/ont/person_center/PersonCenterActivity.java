/*
 * Screen that shows the family name and member count. initView binds views, shows the name cached
 * in shared preferences, and asks FamilyInfoPresenterImpl for the member list; onMemberListLoaded
 * then fills in the count and dismisses loading. The name row becomes editable only when
 * DateUtil.checkSupport reports support. Its input dialog calls changeFamilyName, which sends the
 * nickname to the user service for the gateway mac held in preferences; on success it updates both
 * the preference and the label. Tapping the member count opens NewFamilyMembersActivity.
 */
package com.huawei.netopen.homenetwork.ont.person_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.DialogUtils;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.setting.presenter.FamilyInfoPresenterImpl;
import com.huawei.netopen.homenetwork.setting.family.NewFamilyMembersActivity;
import com.huawei.netopen.homenetwork.setting.contract.FamilyInfoContract;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SetGatewayNicknameResult;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import java.util.List;

import jordan.umniah.uconnect.R;

public class PersonCenterActivity extends UIActivity implements FamilyInfoContract.FamilyInfoView {

    private LinearLayout familyNameLayout;
    private TextView familyNameText;
    private LinearLayout familyNumberLayout;
    private TextView familyNumberText;
    private ImageView familyNameArrow;

    /**
     * Reports back through this activity's FamilyInfoView callbacks, such as onMemberListLoaded.
     */
    private FamilyInfoContract.FamilyInfoPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bindViews();

        // Shows the cached name immediately; it changes only after a successful rename.
        String familyName = BaseSharedPreferences.getString("familyName");
        familyNameText.setText(familyName);

        presenter = new FamilyInfoPresenterImpl(this);
        // Paired with the dismissLoading in onMemberListLoaded.
        showLoading();
        presenter.loadMemberList();
    }

    private void bindViews() {
        familyNameLayout = (LinearLayout) findViewById(R.id.ll_person_center_family_name);
        familyNameText = (TextView) findViewById(R.id.tv_person_center_family_name);
        familyNumberLayout = (LinearLayout) findViewById(R.id.ll_person_center_family_number);
        familyNumberText = (TextView) findViewById(R.id.tv_person_center_family_number);
        familyNameArrow = findViewById(R.id.family_name_arrow);

        View leftButton = findViewById(R.id.iv_top_white_leftbutton);
        leftButton.setOnClickListener(view -> finish());
        View rightButton = findViewById(R.id.iv_top_white_rightfirstbutton);
        rightButton.setVisibility(View.GONE);

        // Editing is enabled inside the support callback. When unsupported, the arrow is
        // INVISIBLE, which keeps its layout space, and the row has no click listener.
        DateUtil.checkSupport((isSupport, msg) -> {
            if (isSupport){
                familyNameArrow.setVisibility(View.VISIBLE);
                familyNameLayout.setOnClickListener(view -> {
                    // The dialog is prefilled with the trimmed current name.
                    DialogUtils.showInputDialog(this, getString(R.string.set_familyname),
                            familyNameText.getText().toString().trim(), getString(R.string.please_input_familyname),
                            new InputDialogCallback(PersonCenterActivity.this));
                });
            }else{
                familyNameArrow.setVisibility(View.INVISIBLE);
            }
        });
        familyNumberLayout.setOnClickListener(view -> startActivity(new Intent(PersonCenterActivity.this, NewFamilyMembersActivity.class)));
    }

    // Lets the input dialog callback submit the entered family name
    static void changeFamilyName(PersonCenterActivity activity, String familyName) {
        activity.updateFamilyName(familyName);
    }

    private void updateFamilyName(String nickname) {
        // Identifies the gateway to rename by the mac saved in preferences.
        String mac = BaseSharedPreferences.getString("mac");
        HwNetopenMobileSDK.getService(IUserService.class).setGatewayNickname(mac, nickname, new Callback<SetGatewayNicknameResult>() {
            @Override
            public void handle(SetGatewayNicknameResult value) {
                // Both the success and exception paths dismiss the loading indicator.
                dismissLoading();
                if (value.isSuccess()){
                    // The cache and label change only when the result reports success, so a failed
                    // rename leaves the old name shown.
                    BaseSharedPreferences.setString("familyName", nickname);
                    familyNameText.setText(nickname);
                    ToastUtils.show(PersonCenterActivity.this.getApplicationContext(), R.string.modification_family_success);
                }else{
                    ToastUtils.show(PersonCenterActivity.this.getApplicationContext(), R.string.operate_failed);
                }
            }

            @Override
            public void exception(ActionException e) {
                dismissLoading();
                // The toast text is looked up from the SDK error code.
                ToastUtils.show(PersonCenterActivity.this.getApplicationContext(), ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignored by this screen; name changes come only through updateFamilyName.
     */
    @Override
    public void onFamilyInfoChanged(String familyName, String mac) {

    }

    @Override
    public void onMemberListLoaded(List<MemberInfo> members) {
        dismissLoading();
        // Concatenation turns the count into text, so three members show as "3".
        familyNumberText.setText(members.size() + "");
    }
}
