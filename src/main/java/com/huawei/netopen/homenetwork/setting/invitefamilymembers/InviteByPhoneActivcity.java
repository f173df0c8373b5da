/*
 * Screen for inviting a family member by phone number to share the current gateway. initView calls
 * bindViews and then fillFromIntent, which fills the number and area code from a passed contact or
 * stored preferences. PhoneTextWatcher enables the next button only while the field has text.
 * Pressing next runs checkPhoneAndInvite, which validates the number and then calls sendInvite.
 * sendInvite calls the SDK's shareGateway and, in its callback, either shows a toast or returns to
 * PersonCenterActivity. An area chosen in the area picker comes back through onActivityResult and
 * replaces areaId.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.AreaPickerHelper;
import com.huawei.netopen.homenetwork.common.utils.AreaUtil;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.common.utils.TextUtil;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.main.entity.AreaEntity;
import com.huawei.netopen.homenetwork.ont.person_center.PersonCenterActivity;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.AccountType;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SendType;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayAccount;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayAccountResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayResult;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;
import unnamed.AppConstants;

/**
 * 通过手机号码邀请家庭成员
 */
public class InviteByPhoneActivcity extends UIActivity implements View.OnClickListener {
    public static final String TAG = InviteByPhoneActivcity.class.getName();

    private EditText phoneNumberInput;

    private ImageView backButton;

    private ImageView deleteButton;

    private TextView titleText;

    private HwButton nextButton;

    /**
     * Area code used for the domestic-number check and, when AreaUtil is enabled, joined to the
     * number sent. It comes from the "area_id" preference, a passed contact, or the area picker.
     */
    private String areaId;

    /**
     * Contact taken from the "contact" extra. It may be null, in which case only the title is set.
     */
    private Contact contact;

    private TextView areaNumText;

    /**
     * Runs after bindViews, because it writes into titleText, phoneNumberInput and
     * areaNumText, which that method looks up.
     */
    private void fillFromIntent() {
        // The stored "area_id" is the default; a passed contact's area replaces it unless that
        // area is null or empty.
        areaId = BaseSharedPreferences.getString("area_id");

        Intent intent = this.getIntent();
        if (intent != null) {
            contact = intent.getParcelableExtra("contact");
            if (contact != null) {
                titleText.setText(R.string.phone_invite);
                String areaIdTmp = contact.getAreaId();
                String number = contact.getPhoneNumber();
                Logger.debug(TAG, "mContact:areaId=" + areaIdTmp + " number=" + number);
                if (!TextUtils.isEmpty(areaIdTmp)) {
                    areaId = areaIdTmp;
                }
                phoneNumberInput.setText(number);
            } else {
                titleText.setText(R.string.phone_invite);
            }
        }

        // When no area is known, areaNumText keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(areaId)) {
            areaNumText.setText(areaId);
        }
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_top_left);
        ((ImageView) findViewById(R.id.iv_top_right)).setVisibility(View.INVISIBLE);
        phoneNumberInput = (EditText) findViewById(R.id.phone_number);

        areaNumText = (TextView) findViewById(R.id.invite_txtAreaNum);
        // The picker is opened with the area text shown now. Its choice comes back in
        // onActivityResult under AreaPickerHelper.REQUEST_AREA.
        areaNumText.setOnClickListener(
            v -> AreaPickerHelper.openAreaPicker(InviteByPhoneActivcity.this, areaNumText.getText().toString()));
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(v -> phoneNumberInput.setText(""));

        // Gaining focus with text only shows the delete button. Losing focus hides nothing; the
        // button is hidden by PhoneTextWatcher once the text is empty.
        phoneNumberInput.setOnFocusChangeListener((v, hasFocus) -> {
            EditText text = (EditText) v;
            if (hasFocus && text.getText().toString().length() > 0) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        });

        nextButton = (HwButton) findViewById(R.id.btn_next);
        // Disabled until there is text. Because the watcher is added before fillFromIntent calls
        // setText, a prefilled number enables the button straight away.
        nextButton.setEnabled(false);

        titleText = (TextView) findViewById(R.id.iv_top_title);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        phoneNumberInput.addTextChangedListener(new PhoneTextWatcher());
    }

    // 处理邀请错误的情况
    private String getErrorMessage(String errorCode) {
        // "165", "166", "006", "163" and "276", plus the texts "across tenant" and "Don't advice
        // again." (matched ignoring case), map to local strings. Every other code, "101" included,
        // goes to ErrorMessageUtils. sendInvite detects whether a mapping exists by comparing the
        // result with the code it passed in.
        if ("165".equals(errorCode)) {
            return getResources().getString(R.string.error_165);
        } else if ("166".equals(errorCode)) {
            return getResources().getString(R.string.error_166);
        } else if ("101".equals(errorCode)) {
            return ErrorMessageUtils.getErrorMessage(errorCode);
        } else if ("Don't advice again.".equalsIgnoreCase(errorCode)) {
            return getString(R.string.welcome_family_joined);
        } else if ("006".equals(errorCode)) {
            return getString(R.string.error_006);
        } else if ("163".equals(errorCode)) {
            return getString(R.string.error_163);
        } else if ("across tenant".equals(errorCode)) {
            return getString(R.string.error_across_tenant);
        } else if ("276".equals(errorCode)) {
            return getString(R.string.error_276);
        } else {
            return ErrorMessageUtils.getErrorMessage(errorCode);
        }

    }

    /**
     * Checks run in order and stop at the first failure: empty input gives the input tip; a
     * domestic area must pass DateUtil.isValidPhone; and every area then needs a length of 2 to
     * 11. Only a number that passes all three reaches sendInvite.
     */
    private void checkPhoneAndInvite(String phoneNumber) {

        if (phoneNumber.isEmpty()) {
            ToastUtils.show(this, R.string.phone_input_tip);
            return;
        }

        if (DateUtil.isDomesticArea(areaId)) {
            if (!DateUtil.isValidPhone(phoneNumber)) {
                ToastUtils.show(this, R.string.phone_check_invalid);
                return;
            }
        }

        // 对输入字符串的长度进行验证
        boolean lengthValid = phoneNumber.length() > 1 && phoneNumber.length() <= 11;
        // For example, "7" (length 1) and a 12-digit number are rejected, while a 10-digit number
        // passes.
        if (!lengthValid) {
            ToastUtils.show(this, R.string.phone_check_invalid);
            return;
        }

        sendInvite(phoneNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_family_by_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views and listeners must exist before fillFromIntent fills them.
        bindViews();
        fillFromIntent();
    }

    /**
     * Invites one phone account to share the gateway whose MAC is stored under "mac". The account
     * comment is the raw number. The account name is joined with areaId only when AreaUtil is
     * enabled. showLoading is matched by dismissLoading in both callback paths.
     */
    public void sendInvite(String phoneNumber) {
        showLoading();
        String macAddress = BaseSharedPreferences.getString("mac");
        List<ShareGatewayAccount> accountInfoList = new ArrayList<ShareGatewayAccount>();
        ShareGatewayAccount account = new ShareGatewayAccount();
        account.setComment(phoneNumber);
        String accountName = phoneNumber;
        if (AreaUtil.getEnabled()) {
            accountName = AreaUtil.joinAreaAndNumber(areaId, phoneNumber);
        }
        account.setAccount(accountName);
        accountInfoList.add(account);

        ShareGatewayParam param = new ShareGatewayParam();
        param.setAccountType(AccountType.PHONE);
        param.setSendType(SendType.PHONE);
        param.setAccountInfoList(accountInfoList);
        HwNetopenMobileSDK.getService(IUserService.class)
            .shareGateway(macAddress, param, new Callback<ShareGatewayResult>() {
                @Override
                public void handle(ShareGatewayResult shareGatewayResult) {
                    dismissLoading();

                    // A successful call can still have failed. When nothing succeeded and at least
                    // one entry failed, only the first failure is reported.
                    if (shareGatewayResult.isSuccess()) {
                        List<ShareGatewayAccountResult> successList = shareGatewayResult.getSuccessList();
                        List<ShareGatewayAccountResult> failList = shareGatewayResult.getFailList();
                        if (successList.isEmpty() && !failList.isEmpty()) {
                            String failedReason = failList.get(0).getFailedReason();
                            Logger.error(TAG, "shareGateway,FailedReason：" + failedReason);
                            String additionInfo = failList.get(0).getAddtionalInfo();
                            Logger.error(TAG, "shareGateway,addtionalInfo：" + additionInfo);
                            // The literal string "null" counts as absent. The toast shows the
                            // mapped message if getErrorMessage found one. Otherwise it shows the
                            // additional info if present, and otherwise the raw reason. With
                            // neither a reason nor additional info, no toast is shown.
                            if (!TextUtils.isEmpty(failedReason) && !TextUtils.equals(failedReason, "null")) {
                                String message = getErrorMessage(failedReason);
                                if (!TextUtils.equals(message, failedReason)) {
                                    ToastUtils.show(InviteByPhoneActivcity.this, message);
                                } else if (!TextUtils.isEmpty(additionInfo)
                                    && !TextUtils.equals(additionInfo, "null")) {
                                    ToastUtils.show(InviteByPhoneActivcity.this, additionInfo);
                                } else {
                                    ToastUtils.show(InviteByPhoneActivcity.this, failedReason);
                                }
                            } else if (!TextUtils.isEmpty(additionInfo)
                                && !TextUtils.equals(additionInfo, "null")) {
                                ToastUtils.show(InviteByPhoneActivcity.this, additionInfo);
                            }

                        } else {
                            // Reached when something succeeded, or when both lists are empty. The
                            // stored "phone" is compared with the number as typed, without the
                            // area code. Inviting your own number shows the already-joined message
                            // and stays on this screen.
                            String currentUserPhone = BaseSharedPreferences.getString("phone");
                            if (!TextUtils.isEmpty(currentUserPhone) && currentUserPhone.equals(phoneNumber)) {
                                ToastUtils.show(InviteByPhoneActivcity.this, R.string.welcome_family_joined);
                            } else {
                                ToastUtils.show(InviteByPhoneActivcity.this, R.string.invite_success);
                                Intent intent =
                                    new Intent(InviteByPhoneActivcity.this, PersonCenterActivity.class);
                                // Together these flags return to an existing
                                // PersonCenterActivity in the task and finish the screens above
                                // it, this one included. needRefresh tells it to reload.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("needRefresh", true);
                                startActivity(intent);
                            }
                        }

                    } else {
                        // Only a result whose isSuccess is false gets this generic toast, without
                        // any detail from the lists.
                        ToastUtils.show(InviteByPhoneActivcity.this, R.string.operate_failed);
                    }
                }

                @Override
                public void exception(ActionException e) {
                    dismissLoading();
                    Logger.error(TAG, e.toString());
                    // The error code is turned into text by ErrorMessageUtils. getErrorMessage's
                    // local mappings are not used for this path.
                    ToastUtils.show(InviteByPhoneActivcity.this,
                        ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
                }
            });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing data are ignored. The new
        // areaId takes effect from the next invite, both for the domestic check and for the joined
        // account name.
        if (resultCode == RESULT_OK && requestCode == AreaPickerHelper.REQUEST_AREA && data != null) {
            AreaEntity area = data.getParcelableExtra(AppConstants.SELECTED_AREA_RESULT_KEY);
            if(area != null){
                areaId = area.getAreaCode();
                areaNumText.setText(area.getAreaCode());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.btn_next:
                // The number is read from the field when the button is pressed, so edits made
                // after fillFromIntent are included.
                String number = phoneNumberInput.getText().toString();
                checkPhoneAndInvite(number);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the whole field rather than s. It keeps the delete button and the next button in step
     * with whether the field is empty. It also runs for the setText calls in fillFromIntent and
     * the delete button.
     */
    private class PhoneTextWatcher extends TextUtil.CommonTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
                deleteButton.setVisibility(View.GONE);
                nextButton.setEnabled(false);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
            }
        }
    }
}
