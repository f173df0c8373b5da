/*
 * Lets the user set a new password for the member account passed in through the intent extras. The
 * confirm button stays disabled until the password field holds text. On submit, the account and
 * password are checked locally, then sent through the SDK user service along with the cloud
 * gateway MAC stored in shared preferences. A success toast closes the screen, while a failure
 * shows the mapped error message and leaves the screen open. The password rules tip is loaded
 * asynchronously behind the loading indicator when the view is first built.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.LanguageUtil;
import com.huawei.netopen.homenetwork.common.utils.PasswordUtil;
import com.huawei.netopen.common.utils.KeyboardUtil;
import com.huawei.netopen.common.utils.TextUtil;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.utils.WindowUtil;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdResult;
import com.huawei.uikit.hwbutton.widget.HwButton;

import jordan.umniah.uconnect.R;

public class ModifyMemberPasswordActivity extends UIActivity implements View.OnClickListener {
    private final String TAG = ModifyMemberPasswordActivity.class.getSimpleName();
    private ImageView topLeftButton;
    private TextView userNameView;
    private EditText passwordEdit;
    private HwButton confirmButton;
    /**
     * True while the field masks its text; each tap on the preview button flips it.
     */
    private boolean passwordHidden = true;
    private ImageView previewPasswordButton;
    private Context context;
    private TextView nikeNameView;
    private TextView passwordTipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_member_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WindowUtil.configureWindow(getWindow());
        this.context = this;
        bindViews();
        bindListeners();
        loadPasswordTip();
    }

    private void loadPasswordTip() {
        // The loading indicator stays up until the tip callback sets the text and dismisses it.
        showLoading();
        PasswordUtil.queryPasswordTip(this, (tip, url) -> {
            passwordTipView.setText(tip);
            dismissLoading();
        });
    }

    private void bindViews() {
        topLeftButton = findViewById(R.id.iv_top_left);
        TextView textView = findViewById(R.id.iv_top_title);
        textView.setText(R.string.modify_password);
        userNameView = findViewById(R.id.et_user_name);
        passwordEdit = findViewById(R.id.et_password);
        // For French only, the whole hint is drawn at 9 dip by spanning it from index 0 to its
        // full length.
        if ("fr".equals(LanguageUtil.getLanguage())) {
            SpannableString hint = new SpannableString(
                    this.getResources().getString(R.string.change_pwd_input_new_password));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(9, true);
            hint.setSpan(absoluteSizeSpan, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            passwordEdit.setHint(new SpannedString(hint));
        }
        confirmButton = findViewById(R.id.btn_confirm);
        // Starts disabled; PasswordTextWatcher enables it once the field is non-empty.
        confirmButton.setEnabled(false);
        previewPasswordButton = findViewById(R.id.iv_preview_password);
        nikeNameView = findViewById(R.id.tv_nike_name);
        Intent intent = getIntent();
        String userAccount = intent.getStringExtra("userAccount");
        // With an empty or absent extra, the layout's default text stays, and isAccountValid
        // rejects an empty account at submit.
        if (!TextUtils.isEmpty(userAccount)) {
            userNameView.setText(userAccount);
        }
        String nikeName = intent.getStringExtra("NIKE_NAME");
        if (!TextUtils.isEmpty(nikeName)) {
            nikeNameView.setText(nikeName);
        }
        passwordTipView = findViewById(R.id.tv_modify_password_tip);
    }

    private void bindListeners() {
        topLeftButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        previewPasswordButton.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.btn_confirm:
                // The keyboard is hidden before validation, so any toast it raises isn't covered
                // by the keyboard.
                KeyboardUtil.hideKeyboard(passwordEdit);
                submitModifyPassword();
                break;
            case R.id.iv_preview_password:
                // A hidden field switches to plain text and a visible one back to masked, and the
                // button's selected state mirrors the new visibility before the flag flips.
                passwordEdit.setTransformationMethod(
                        passwordHidden ? HideReturnsTransformationMethod.getInstance()
                                : PasswordTransformationMethod.getInstance());
                previewPasswordButton.setSelected(passwordHidden);
                passwordHidden = !passwordHidden;
                // Moves the caret to the end after the transformation swap, so typing continues
                // after the existing text.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            default:
                break;
        }
    }

    private void submitModifyPassword() {
        // Repeated taps within the fast-click window are dropped, which keeps duplicate requests
        // from being sent.
        if (DateUtil.isFastClick(this)) {
            return;
        }
        String userId = userNameView.getText().toString().trim();

        // The password is trimmed, so leading and trailing spaces are never sent, and
        // checkPassword judges the trimmed value.
        String password = passwordEdit.getText().toString().trim();
        if (!isAccountValid(userId)) {
            return;
        }
        if (!PasswordUtil.checkPassword(password, this)) {
            return;
        }

        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        // Without a stored gateway MAC there is nothing to address the request to, so an error
        // toast is shown and no call is made.
        if (TextUtils.isEmpty(cloudMac)) {
            ToastUtils.show(this, R.string.error_30000117);
            return;
        }
        // Both callbacks dismiss this indicator, whichever one the service invokes.
        showLoading();
        ModifySubAccountPwdParam param = new ModifySubAccountPwdParam();
        param.setPassword(password);
        param.setAccount(userId);
        IUserService service = HwNetopenMobileSDK.getService(IUserService.class);
        service.modifySubAccountPwd(cloudMac, param, new Callback<ModifySubAccountPwdResult>() {
            @Override
            public void handle(ModifySubAccountPwdResult result) {
                dismissLoading();
                ToastUtils.show(ModifyMemberPasswordActivity.this, R.string.modify_succeed);
                finish();
            }

            @Override
            public void exception(ActionException exception) {
                dismissLoading();
                // The SDK error code is mapped to a user-facing message, and the raw exception is
                // logged for diagnosis.
                ToastUtils.show(ModifyMemberPasswordActivity.this,
                        ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
                Logger.error(TAG, exception.toString());
            }
        });
    }

    /**
     * Returns false for a null or empty account after showing a toast; any other text passes.
     */
    private boolean isAccountValid(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, R.string.error_007);
            return false;
        }
        return true;
    }

    private class PasswordTextWatcher extends TextUtil.CommonTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Tests the untrimmed text, so a field holding only spaces enables the button, but the
            // trimmed password sent to checkPassword is then empty.
            confirmButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText().toString()));
        }
    }
}
