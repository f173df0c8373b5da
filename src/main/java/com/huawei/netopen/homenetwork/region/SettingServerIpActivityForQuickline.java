/*
 * Lets the user type a server host prefix, shows it with a fixed suffix, and either tests or saves
 * the combined address. A test first stores the candidate as SERVERIP and hands it to
 * RegionHelper, then runs the cloud-feature query without login. Success or failure updates the
 * check icon, the address line and ipVerified on the UI thread. Confirm reuses a passed test;
 * otherwise it tests first and, on failure, asks whether to keep the address anyway. Saving writes
 * the server keys to BaseSharedPreferences, connects with a callback and opens the main screen
 * once that callback's handle runs.
 */
package com.huawei.netopen.homenetwork.region;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.ui.dialog.AppCommonDialog;
import com.huawei.netopen.common.ui.dialog.DialogUtil;
import com.huawei.netopen.common.utils.KeyboardUtil;
import com.huawei.netopen.common.utils.TextUtil;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.system.pojo.GetCloudFeatureParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.HwAuthResult;
import com.huawei.netopen.module.core.activity.UIActivity;
import com.huawei.netopen.module.core.utils.CallbackUtil;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.util.Map;

import com.huawei.netopen.homenetwork.common.utils.NavigationUtils;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import jordan.umniah.uconnect.R;
import unnamed.RegionHelper;

public class SettingServerIpActivityForQuickline extends UIActivity {
    /**
     * Limit on the trimmed text of the edit box; the text watcher undoes any edit that makes it
     * longer.
     */
    private static final int MAX_INPUT_LENGTH = 20;

    /**
     * Appended to the typed prefix to form every address that is tested, saved or shown; the
     * stored address is cut at this suffix when the screen reopens.
     */
    private static final String SERVER_SUFFIX = ".cloud-gateway.example";

    private static final String TAG = SettingServerIpActivityForQuickline.class.getSimpleName();

    private EditText ipEditText;

    private TextView suffixView;

    private TextView serverAddrView;

    private ImageView checkImageView;

    /**
     * True only after a test passed with no text change since; afterTextChanged resets it, so
     * confirm re-tests any edited input.
     */
    private boolean ipVerified;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_server_ip_for_quickline;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initViews();
    }

    /**
     * Bound last in initViews, after the stored address has been loaded into the field.
     */
    private void bindConfirmClick() {
        HwButton confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * The callback may be null, as from the test button; markPassed and markFailed skip it then.
     * Both markers show the field's current text plus the suffix rather than serverIp, and they
     * are posted with runOnUiThread because they touch views.
     */
    private void testServer(String serverIp, CallbackUtil.ResultCallback<Boolean> callback) {
        // The candidate is written as SERVERIP before the probe is issued, which is why confirm's
        // cancel branch blanks SERVERIP again.
        saveServerIpQuietly(serverIp);
        showWaitingScreen();
        Callback<Map<String, String>> handler = new Callback<Map<String, String>>() {
            @Override
            public void handle(Map<String, String> obj) {
                dismissWaitingScreen();
                runOnUiThread(() -> markPassed(callback));
            }

            @Override
            public void exception(ActionException e) {
                dismissWaitingScreen();
                // Only these two error codes reach the user as a toast; every other error is
                // logged, and the failure shows only through the icon.
                if (TextUtils.equals(e.getErrorCode(), "-2") || TextUtils.equals(e.getErrorCode(), "-3")) {
                    ToastUtils.show(SettingServerIpActivityForQuickline.this, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
                } else {
                    Logger.error(TAG, e.toString());
                }
                runOnUiThread(() -> markFailed(callback));
            }

            private void markFailed(CallbackUtil.ResultCallback callback) {
                checkImageView.setVisibility(View.VISIBLE);
                checkImageView.setImageResource(R.drawable.check_failed);
                serverAddrView.setText(ipEditText.getText().toString().trim() + SERVER_SUFFIX);
                ipVerified = false;
                if (callback != null) {
                    callback.handle(Boolean.FALSE);
                }
            }

            private void markPassed(CallbackUtil.ResultCallback callback) {
                checkImageView.setVisibility(View.VISIBLE);
                checkImageView.setImageResource(R.drawable.check_passed);
                serverAddrView.setText(ipEditText.getText().toString().trim() + SERVER_SUFFIX);
                ipVerified = true;
                if (callback != null) {
                    callback.handle(Boolean.TRUE);
                }
            }
        };

        // The probe uses the without-login variant with a default parameter object.
        HwNetopenMobileSDK.getService(ISystemService.class).getCloudFeatureWithoutLogin(new GetCloudFeatureParam(),
            handler);
    }

    private void initViews() {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> onBackClick(v));

        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.region_set_ip_address);

        ipEditText = findViewById(R.id.et_region_edit_ip_address);

        suffixView = findViewById(R.id.tv_ip_suffix);

        serverAddrView = findViewById(R.id.tv_server_addr);

        checkImageView = findViewById(R.id.img_ip_test);

        suffixView.setText(SERVER_SUFFIX);
        final ImageView deleteView = findViewById(R.id.iv_region_img_delete);
        deleteView.setOnClickListener(v -> onClearClick(v));
        KeyboardUtil.delayShowKeyboard(ipEditText);
        ipEditText.addTextChangedListener(new TextUtil.CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                ipVerified = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured after trimming, so spaces at either end do not count toward
                // the limit.
                String input = ipEditText.getText().toString().trim();
                if (input.length() > MAX_INPUT_LENGTH) {
                    // Rebuilds the text without the count characters just inserted at start and
                    // puts the cursor back there. Example: at 20 characters, pasting two at start
                    // 5 gives 22; the result is s[0,5) + s[7,22), the old 20 characters, and the
                    // nested change of length 20 passes the check.
                    ipEditText.setText(s.toString().substring(0, start).concat(s.toString().substring(count + start)));
                    ipEditText.setSelection(start);
                    ToastUtils.show(SettingServerIpActivityForQuickline.this,
                        getString(R.string.input_display_exceeds_limit));
                }
            }
        });

        // INPUT_SERVER_IP is written only in saveServerConfig, so it is empty until that has run
        // once.
        String inputIpString = BaseSharedPreferences.getString("INPUT_SERVER_IP");
        // With no stored address the field stays empty and the top-left back arrow is hidden.
        if (TextUtils.isEmpty(inputIpString)) {
            ipEditText.setText(inputIpString);
            findViewById(R.id.iv_top_left).setVisibility(View.GONE);
        } else {
            int pos = inputIpString.indexOf(SERVER_SUFFIX);
            // Only the part before the suffix goes into the field; if the suffix is absent or at
            // index 0 the field stays empty, while the full stored value is still shown below.
            if (pos > 0) {
                ipEditText.setText(inputIpString.substring(0, pos));
            }
        }

        serverAddrView.setText(TextUtils.isEmpty(inputIpString) ? getString(R.string.unconfig) : inputIpString);

        ipVerified = false;

        HwButton testButton = findViewById(R.id.btn_test);
        testButton.setOnClickListener(v -> onTestClick(v));

        bindConfirmClick();
    }

    /**
     * Empty input only shows a toast. A verified prefix is saved at once; otherwise the test runs
     * first, and on failure a dialog lets the user keep the address (confirm) or drop it, where
     * cancel blanks the SERVERIP that testServer wrote.
     */
    private void onConfirmClick(View view) {
        final String ip = ipEditText.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.show(SettingServerIpActivityForQuickline.this, R.string.host_input_empty_alert);
            return;
        }
        if (ipVerified) {
            saveServerIp(ip + SERVER_SUFFIX);
        } else {
            testServer(ip + SERVER_SUFFIX, new CallbackUtil.ResultCallback<Boolean>() {
                @Override
                public void handle(Boolean result) {
                    if (!result) {
                        DialogUtil.showCommonDialog(SettingServerIpActivityForQuickline.this, null,
                            getString(R.string.address_connect_failed_hint), new AppCommonDialog.OnClickResultCallback() {
                                @Override
                                public void cancel() {
                                    BaseSharedPreferences.setString("SERVERIP", "");
                                }

                                @Override
                                public void confirm() {
                                    saveServerIp(ip + SERVER_SUFFIX);
                                }
                            });
                    } else {
                        saveServerIp(ip + SERVER_SUFFIX);
                    }
                }
            });
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        ipEditText.setText("");
    }

    private void onTestClick(View view) {
        final String ip = ipEditText.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.show(SettingServerIpActivityForQuickline.this, R.string.host_input_empty_alert);
            return;
        }
        testServer(ip + SERVER_SUFFIX, null);
    }

    /**
     * area_id is overwritten on every save, while phone_area_id gets the same value only when none
     * is stored, so an existing choice is kept.
     */
    private void saveServerIp(String serverIp) {
        BaseSharedPreferences.setString("area_id", "+41");
        String phoneAreaCode = BaseSharedPreferences.getString("phone_area_id");
        if(TextUtils.isEmpty(phoneAreaCode)) {
            BaseSharedPreferences.setString("phone_area_id", "+41");
        }
        BaseSharedPreferences.setString("SERVERIP", serverIp);
        loginWithServer(serverIp);
    }

    /**
     * Records the address under every server key, including the INPUT_SERVER_IP that initViews
     * reads next time, and clears SERVER_NAME before connecting with the given callback.
     */
    private void saveServerConfig(String serverIp, Callback<HwAuthResult> callback) {
        BaseSharedPreferences.setString("isopened", "TRUE");
        BaseSharedPreferences.setString("SERVERIP", serverIp);
        BaseSharedPreferences.setString("OLD_SERVERIP", serverIp);
        BaseSharedPreferences.setString("INPUT_SERVER_IP", serverIp);
        BaseSharedPreferences.setString("SERVER_NAME", "");
        RegionHelper.connect(serverIp, callback);
    }

    /**
     * Only handle is overridden here, and it opens the main screen.
     */
    private void loginWithServer(String serverIp) {
        saveServerConfig(serverIp, new CallbackUtil.ResultCallback<HwAuthResult>() {
            @Override
            public void handle(HwAuthResult obj) {
                NavigationUtils.toMain(SettingServerIpActivityForQuickline.this);
            }
        });
    }

    /**
     * Used by testServer: sets only SERVERIP and SERVER_NAME and connects without a callback,
     * leaving the other keys that saveServerConfig writes untouched.
     */
    private void saveServerIpQuietly(String serverIp) {
        BaseSharedPreferences.setString("SERVERIP", serverIp);
        BaseSharedPreferences.setString("SERVER_NAME", "");
        RegionHelper.connect(serverIp, null);
    }
}
