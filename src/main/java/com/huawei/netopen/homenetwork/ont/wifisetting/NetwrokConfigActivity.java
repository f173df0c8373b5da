/*
 * Screen for choosing and saving how the gateway reaches the internet: PPPoE dialing with account
 * and password, DHCP addressing, or a static IP setup. initView finds the views, binds listeners,
 * then asks the controller service for the current WAN settings, which showWanInfo copies into the
 * radios and fields while the WAN name is kept for saving. The confirm button runs validateInput,
 * which calls saveWanInfo only when the chosen mode's fields pass, and a successful save brings
 * MainActivity back to the top. When DateUtil.isLocalAccess() is false the form is view-only.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.InputUtils;
import com.huawei.netopen.homenetwork.common.utils.IpUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.view.EditTextWithClear;
import com.huawei.netopen.homenetwork.main.MainActivity;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GatewayAddressingType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GatewayConnectionType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.InternetWanInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetInternetWanInfoResult;
import com.huawei.uikit.hwradiobutton.widget.HwRadioButton;

import jordan.umniah.uconnect.R;

/**
 * 网络配置页面,用于配置网络拨号方式
 *
 */
public class NetwrokConfigActivity extends UIActivity implements View.OnClickListener {
    /**
     * Log tag, the simple class name, used by the load and save callbacks.
     */
    private final String tag = NetwrokConfigActivity.class.getSimpleName();

    private ImageView topLeftButton;
    private ImageView topRightButton;
    private TextView titleView;
    private TextView descriptionView;
    private TextView disableLink;
    private TextView dialLabel;
    private TextView autoLabel;
    private TextView ipLabel;
    private LinearLayout dialPasswordLayout;
    private HwRadioButton dialRadio;
    private HwRadioButton autoRadio;
    private HwRadioButton ipRadio;
    private LinearLayout dialList;
    private LinearLayout ipList;
    private EditTextWithClear dialAccount;
    private EditTextWithClear dialPassword;
    private CheckBox passwordPreview;
    private EditTextWithClear ipAddress;
    private EditTextWithClear subnetMask;
    private EditTextWithClear gateway;
    private EditTextWithClear dnsService;
    private EditTextWithClear backupAddress;
    private View dialLine;
    private View dialPasswordLine;
    private View ipLine;

    /**
     * Tracks whether the dial password is masked; starts true to match the
     * PasswordTransformationMethod set in initViews, and onClick flips it on each preview tap.
     */
    private boolean passwordHidden = true;

    /**
     * WAN name from the last successful load; saveWanInfo sends it back so the update names the
     * same WAN. It stays null if the load failed or returned no data.
     */
    private String wanName;
    /**
     * Fetched from the SDK by whichever of loadWanInfo or saveWanInfo runs first, then reused.
     */
    private IControllerService controllerService;

    /**
     * Fetches the current WAN settings for the gateway MAC last stored under "last_cloud_mac",
     * showing a loading indicator until the callback arrives.
     */
    private void loadWanInfo() {
        if (controllerService == null) {
            controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
        }
        this.showLoading();
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        controllerService.getInternetWanInfo(cloudMac, true, new Callback<InternetWanInfo>() {
            @Override
            public void handle(InternetWanInfo data) {
                Logger.debug(tag, "getInternetWanInfo success");
                // The indicator is dismissed before the null check so it closes even when no data
                // comes back; a null result leaves the form unfilled and wanName unset.
                dismissLoading();
                if (null == data) {
                    return;
                }
                wanName = data.getWanName();

                showWanInfo(data);
            }

            @Override
            public void exception(ActionException exception) {
                dismissLoading();
                // Errors appear as a toast with the message mapped from the exception's error
                // code; the form keeps its initial state.
                ToastUtils.show(NetwrokConfigActivity.this, ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
            }
        });
    }

    /**
     * Opens DisableNetwrokConfigActivity on top of this screen without finishing it.
     */
    private void openDisableActivity() {
        Intent intent = new Intent(this, DisableNetwrokConfigActivity.class);
        startActivity(intent);
    }

    /**
     * Looks up every view and sets the form's mode; must run before bindListeners and loadWanInfo,
     * which use these fields.
     */
    private void initViews() {
        topLeftButton = (ImageView) findViewById(R.id.iv_top_left);
        titleView = (TextView) findViewById(R.id.iv_top_title);
        titleView.setText(R.string.register_network_settings);
        topRightButton = (ImageView) findViewById(R.id.iv_top_right);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setImageResource(R.drawable.ic_confirm);
        dialLabel = (TextView) findViewById(R.id.tv_dial);
        dialRadio = (HwRadioButton) findViewById(R.id.cb_dial);
        dialLine = findViewById(R.id.line_dial);
        dialList = (LinearLayout) findViewById(R.id.ll_dial_list);
        dialPasswordLayout = (LinearLayout) findViewById(R.id.ll_dial_pwd);
        dialPasswordLine = findViewById(R.id.line_dial_pwd);
        dialAccount = (EditTextWithClear) findViewById(R.id.et_broadband_account);
        dialPassword = (EditTextWithClear) findViewById(R.id.et_broadband_password);
        passwordPreview = (CheckBox) findViewById(R.id.iv_preview_password);
        autoLabel = (TextView) findViewById(R.id.tv_auto);
        autoRadio = (HwRadioButton) findViewById(R.id.cb_auto);
        ipLabel = (TextView) findViewById(R.id.tv_ip);
        ipLine = findViewById(R.id.line_ip);
        ipRadio = (HwRadioButton) findViewById(R.id.cb_ip);
        ipList = (LinearLayout) findViewById(R.id.ll_ip_list);
        ipAddress = (EditTextWithClear) findViewById(R.id.et_ip_adress);
        subnetMask = (EditTextWithClear) findViewById(R.id.et_son_net);
        gateway = (EditTextWithClear) findViewById(R.id.et_gateway);
        dnsService = (EditTextWithClear) findViewById(R.id.et_dns_service);
        backupAddress = (EditTextWithClear) findViewById(R.id.et_back_up__adress);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        disableLink = (TextView) findViewById(R.id.disable_net_cfg);
        // A question mark is appended to the help string at runtime.
        disableLink.setText(getResources().getString(R.string.help_can_not_network_setting) + "?");
        // Local access keeps the form editable with a confirm button and password row; otherwise
        // both are hidden, a remote description is shown and all three radios are disabled, so the
        // settings can only be viewed.
        if (DateUtil.isLocalAccess()) {
            topRightButton.setVisibility(View.VISIBLE);
            dialPasswordLayout.setVisibility(View.VISIBLE);
            dialPasswordLine.setVisibility(View.VISIBLE);
        } else {
            dialPasswordLayout.setVisibility(View.GONE);
            dialPasswordLine.setVisibility(View.GONE);
            topRightButton.setVisibility(View.GONE);
            descriptionView.setText(R.string.register_remote_parameters);
            autoRadio.setEnabled(false);
            dialRadio.setEnabled(false);
            ipRadio.setEnabled(false);
        }
        // 初始化密码输入框
        InputUtils.configPasswordInput(dialPassword.getEdtInput());
        // Masked at start, which is why passwordHidden begins as true.
        dialPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Checks the fields of the checked mode in order and stops at the first problem with a toast,
     * so saveWanInfo runs only when every check passes. DHCP mode has no fields to check and goes
     * straight to saving.
     */
    private void validateInput() {
        if (dialRadio.isChecked()) {
            if (TextUtils.isEmpty(dialAccount.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.register_broadband_account_cannot_empty));
                return;
            }
            if (TextUtils.isEmpty(dialPassword.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.register_broadband_password_cannot_empty));
                return;
            }
        }
        if (ipRadio.isChecked()) {
            String ipAddr = ipAddress.getText().toString().trim();
            if (TextUtils.isEmpty(ipAddr)) {
                ToastUtils.show(this, getString(R.string.register_IP_address_cannot_empty));
                return;
            } else if (!IpUtils.isIpv4(ipAddr) && !IpUtils.isIpv6(ipAddr)) {
                ToastUtils.show(this, getString(R.string.ip_incorrect_format));
                return;
            }
            // Subnet mask and gateway are only checked for being non-empty, not for format; the
            // two DNS fields are optional.
            if (TextUtils.isEmpty(subnetMask.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.register_subnet_mask_cannot_empty));
                return;
            }
            if (TextUtils.isEmpty(gateway.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.register_default_gateway_cannot_empty));
                return;
            }
        }
        saveWanInfo();
    }

    /**
     * Builds an InternetWanInfo from the checked mode and sends it for the same gateway MAC that
     * loadWanInfo uses. Every text value is trimmed. If no radio is checked, only the WAN name is
     * set.
     */
    private void saveWanInfo() {
        if (controllerService == null) {
            controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
        }
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        InternetWanInfo wanInfo = new InternetWanInfo();
        if (dialRadio.isChecked()) {
            // PPPoE mode sends only the account and password; the address fields stay unset.
            wanInfo.setConnectionType(GatewayConnectionType.PPPoE_Routed);
            wanInfo.setPppoeUsername(dialAccount.getText().toString().trim());
            wanInfo.setPppoePassword(dialPassword.getText().toString().trim());
        } else if (autoRadio.isChecked()) {
            // DHCP and static modes share IP_Routed and differ in addressing type; only static
            // mode sends gateway, address, mask and both DNS servers.
            wanInfo.setConnectionType(GatewayConnectionType.IP_Routed);
            wanInfo.setAddressingType(GatewayAddressingType.DHCP);
        } else if (ipRadio.isChecked()) {
            wanInfo.setConnectionType(GatewayConnectionType.IP_Routed);
            wanInfo.setAddressingType(GatewayAddressingType.Static);
            wanInfo.setGateWay(gateway.getText().toString().trim());
            wanInfo.setIpAddress(ipAddress.getText().toString().trim());
            wanInfo.setSubNetMask(subnetMask.getText().toString().trim());
            wanInfo.setDns1(dnsService.getText().toString().trim());
            wanInfo.setDns2(backupAddress.getText().toString().trim());
        }
        // Set after the mode branch so every request carries the name from the last load.
        wanInfo.setWanName(wanName);
        this.showLoading();
        controllerService.setInternetWanInfo(cloudMac, true, wanInfo, new Callback<SetInternetWanInfoResult>() {
            @Override
            public void handle(SetInternetWanInfoResult data) {
                dismissLoading();
                // A result that is not successful only closes the loading indicator, with no
                // message.
                if (data.isSuccess()) {
                    Intent intent = new Intent(NetwrokConfigActivity.this, MainActivity.class);
                    // The changed flag is set before MainActivity starts; CLEAR_TOP with
                    // SINGLE_TOP removes the activities above an existing MainActivity in the task
                    // and reuses that instance instead of creating a new one.
                    DateUtil.setNetworkConfigChanged(true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void exception(ActionException exception) {
                dismissLoading();
                Logger.error(tag, exception.toString());
                ToastUtils.show(NetwrokConfigActivity.this, ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
            }
        });
    }

    /**
     * Checks the radio matching the reported connection and addressing type strings and opens that
     * mode's field list, collapsing the other. A pair matching none of the three cases checks no
     * radio and changes no visibility. All fields are filled whatever the mode, so switching modes
     * later shows the stored values.
     */
    private void showWanInfo(InternetWanInfo wanInfo) {

        if ("PPPoE_Routed".equals(wanInfo.getGatewayConnectionType())) {
            dialRadio.setChecked(true);
            // An expanded list hides its divider line and a collapsed one shows it, the same
            // pairing toggleDialList and toggleIpList keep.
            dialLine.setVisibility(View.GONE);
            dialList.setVisibility(View.VISIBLE);
            ipList.setVisibility(View.GONE);
            ipLine.setVisibility(View.VISIBLE);
        } else if ("IP_Routed".equals(wanInfo.getGatewayConnectionType())
                && "DHCP".equals(wanInfo.getGatewayAddressingType())) {
            autoRadio.setChecked(true);
            dialLine.setVisibility(View.VISIBLE);
            dialList.setVisibility(View.GONE);
            ipList.setVisibility(View.GONE);
            ipLine.setVisibility(View.VISIBLE);
        } else if ("IP_Routed".equals(wanInfo.getGatewayConnectionType())
                && "Static".equals(wanInfo.getGatewayAddressingType())) {
            ipRadio.setChecked(true);
            dialLine.setVisibility(View.VISIBLE);
            dialList.setVisibility(View.GONE);
            ipList.setVisibility(View.VISIBLE);
            ipLine.setVisibility(View.GONE);
        }

        dialAccount.setText(wanInfo.getPppoeUsername());
        dialPassword.setText(wanInfo.getPppoePassword());
        gateway.setText(wanInfo.getGateWay());
        ipAddress.setText(wanInfo.getIpAddress());
        subnetMask.setText(wanInfo.getSubNetMask());
        dnsService.setText(wanInfo.getDns1());
        backupAddress.setText(wanInfo.getDns2());
    }

    /**
     * collapse true hides the dial fields and shows their divider; false does the reverse, so
     * exactly one of the two is visible.
     */
    private void toggleDialList(boolean collapse) {
        if (collapse) {
            dialList.setVisibility(View.GONE);
            dialLine.setVisibility(View.VISIBLE);
        } else {
            dialList.setVisibility(View.VISIBLE);
            dialLine.setVisibility(View.GONE);
        }
    }

    /**
     * Same pairing for the static IP fields and their divider.
     */
    private void toggleIpList(boolean collapse) {
        if (collapse) {
            ipList.setVisibility(View.GONE);
            ipLine.setVisibility(View.VISIBLE);
        } else {
            ipList.setVisibility(View.VISIBLE);
            ipLine.setVisibility(View.GONE);
        }
    }

    /**
     * Header buttons, labels, the preview checkbox and the help link all go to onClick; the radio
     * listeners are added only with local access, where the radios are enabled.
     */
    private void bindListeners() {
        topLeftButton.setOnClickListener(this);
        dialLabel.setOnClickListener(this);
        passwordPreview.setOnClickListener(this);
        autoLabel.setOnClickListener(this);
        ipLabel.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        disableLink.setOnClickListener(this);
        if (DateUtil.isLocalAccess()) {
            // If the radio now reads checked, the other two are unchecked by hand and the lists
            // follow the choice; if it reads unchecked it is checked again, so a tap never leaves
            // the current mode cleared.
            dialRadio.setOnClickListener(v -> {
                if (dialRadio.isChecked()) {
                    autoRadio.setChecked(false);
                    ipRadio.setChecked(false);
                    toggleDialList(false);
                    toggleIpList(true);
                } else {
                    dialRadio.setChecked(true);
                }
            });
            // DHCP needs no input, so both lists collapse.
            autoRadio.setOnClickListener(v -> {
                if (autoRadio.isChecked()) {
                    dialRadio.setChecked(false);
                    ipRadio.setChecked(false);
                    toggleDialList(true);
                    toggleIpList(true);
                } else {
                    autoRadio.setChecked(true);
                }
            });
            // Static mode opens the IP list and collapses the dial list.
            ipRadio.setOnClickListener(v -> {
                if (ipRadio.isChecked()) {
                    dialRadio.setChecked(false);
                    autoRadio.setChecked(false);
                    toggleDialList(true);
                    toggleIpList(false);
                } else {
                    ipRadio.setChecked(true);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_config;
    }

    /**
     * Order matters: views are found before listeners are bound, and the load starts last since
     * its callback writes into those views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews();
        bindListeners();
        loadWanInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_preview_password:
                // Example: from passwordHidden true, the first tap shows plain text, marks the
                // checkbox selected and sets the flag to false; the next tap masks the text again
                // and clears the selection.
                dialPassword.setTransformationMethod(passwordHidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordPreview.setSelected(passwordHidden);
                passwordHidden = !passwordHidden;
                // The cursor is placed at the end of the text after the method change, so typing
                // continues there.
                dialPassword.setSelection(dialPassword.getText().toString().length());
                break;
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.iv_top_right:
                // Saving happens only if validation passes.
                validateInput();
                break;
            case R.id.disable_net_cfg:
                openDisableActivity();
                break;
            default:
                break;
        }
    }
}
