/*
 * Joins the target Wi-Fi network given in the wifiInfo extra, then moves to the success page or
 * shows an error. Normally a 15 s countdown calls checkWifiConnection every second, which adds and
 * enables the network and, once the device is on that SSID, stops the countdown and posts a check
 * 3 s later. The handler runs that check against the current SSID; with the onlyResetPsd extra its
 * first message opens Wi-Fi settings instead. While the settings flag is set, onResume posts the
 * check again on return.
 */
package com.huawei.netopen.homenetwork.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.RestUtil;
import com.huawei.netopen.homenetwork.common.utils.WifiUtils;

import jordan.umniah.uconnect.R;

public class OnlySeetingWifiSuccessActivity extends UIActivity {

    /**
     * Total countdown time; with the 1 s interval below this gives about 15 connection checks.
     */
    private static final long WIFI_CONNECT_TIMEOUT = 15000L;

    private static final long COUNTDOWN_INTERVAL = 1000L;

    private ImageView cancelButton;

    private TextView subTitleText;

    private TextView nextButton;

    private LinearLayout bottomLayout;

    private TextView descriptionText;

    private WifiManager wifiManager;

    private com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo targetWifiInfo;

    private android.net.wifi.WifiInfo currentWifiInfo;

    private CountDownTimer countDownTimer;

    /**
     * Stays -1 until addNetwork returns a network id; addNetwork gives -1 on failure, so the next
     * tick tries again.
     */
    private int netId = -1;

    /**
     * From the onlyResetPsd extra; makes the first handler message open settings, after which it
     * is cleared so later messages run the check.
     */
    private boolean onlyResetPassword;

    /**
     * Set when settings are opened and cleared when a check fails, so a return from settings posts
     * a check in onResume.
     */
    private boolean isOpeningSettings;

    /**
     * Only one timer at a time. Each tick runs checkWifiConnection; running out of time opens Wi-Fi
     * settings.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(WIFI_CONNECT_TIMEOUT, COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    checkWifiConnection();
                }

                @Override
                public void onFinish() {
                    // Dropping the finished timer lets startCountDown build a new one.
                    if (countDownTimer != null) {
                        countDownTimer = null;
                    }
                    openWifiSettings();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_setting_wifi_success;
    }

    /**
     * The first call fetches WifiManager and switches Wi-Fi on. Once on the target SSID, the
     * countdown stops and a check runs 3 s later; otherwise the network is added and enabled, until
     * an add succeeds.
     */
    private void checkWifiConnection() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            enableWifi();
        }
        if (targetWifiInfo != null) {
            if (this.isConnectedTo(targetWifiInfo.getSsid())) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The countdown is cancelled first, so only this one delayed check is posted; the
                // handler treats every message the same and never reads this code.
                handler.sendEmptyMessageDelayed(49,3000);
            } else if (netId == -1) {
                // Until an add succeeds, each tick builds the configuration again and retries.
                WifiConfiguration wifiConfig = this.createWifiConfig(targetWifiInfo.getSsid(), targetWifiInfo.getPassword(), true);
                this.netId = wifiManager.addNetwork(wifiConfig);
                wifiManager.enableNetwork(netId, true);
            }
        }
    }

    public boolean enableWifi() {
        // True when Wi-Fi is already on, otherwise the result of the request to switch it on.
        boolean getState = true;
        if (!wifiManager.isWifiEnabled()) {
            getState = wifiManager.setWifiEnabled(true);
        }
        return getState;
    }

    @Override
    protected void initStatusBar(int statusColorId, boolean drawableState, boolean applyKitKatTranslucency) {
        super.initStatusBar(R.color.theme_color, false, applyKitKatTranslucency);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setImmersive(false);
        // Saves install_ap as the current registration step in shared preferences.
        BaseSharedPreferences.setString(RestUtil.PreferenceKeys.KEY_REGISTER_STEP, "install_ap");
        targetWifiInfo = getIntent().getParcelableExtra("wifiInfo");
        initViews();
        onlyResetPassword = getIntent().getBooleanExtra("onlyResetPsd", false);
        if (onlyResetPassword) {
            // No connection attempt in this mode: the first message, 3 s later, opens Wi-Fi
            // settings.
            handler.sendEmptyMessageDelayed(49, 3000);
        } else {
            startCountDown();
        }
    }

    /**
     * Counts the association and handshake states as well as completed, so a connection still in
     * progress is treated as on the network. getSSID wraps the name in double quotes, which are
     * stripped before comparing.
     */
    public boolean isConnectedTo(String ssid) {
        currentWifiInfo = wifiManager.getConnectionInfo();
        if (currentWifiInfo == null) {
            return false;
        }
        switch (currentWifiInfo.getSupplicantState()) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case COMPLETED:
                return currentWifiInfo.getSSID().replace("\"", "").equals(ssid);

            default:
                return false;
        }
    }

    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(v -> finish());
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        nextButton = (TextView) findViewById(R.id.tv_next);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        nextButton.setOnClickListener(l -> openWifiSettings());
    }

    private void goToSuccessPage() {
        startActivity(new Intent(this, OnlyConnectWifiSuccessActivity.class));
        finish();
    }

    private void openWifiSettings() {
        isOpeningSettings = true;
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        try {
            startActivity(wifiSettingsIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "ActivityNotFoundException ", e);
        }
    }

    private void showConnectError() {
        subTitleText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Puts the target SSID into the error text and shows the bottom layout in place of the
        // subtitle.
        descriptionText.setText(String.format(getString(R.string.only_setting_wifi_connect_error),targetWifiInfo.getSsid()));
    }

    /**
     * Every message runs the same step whatever its code. The success page opens only when the
     * target SSID equals the current SSID from WifiUtils; otherwise the error shows and the
     * settings flag is cleared, so a later resume posts no check.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onlyResetPassword) {
                openWifiSettings();
                onlyResetPassword = false;
            } else {
                if (targetWifiInfo != null && targetWifiInfo.getSsid().equals(WifiUtils.getCurrentSsid(OnlySeetingWifiSuccessActivity.this))) {
                    goToSuccessPage();
                } else {
                    isOpeningSettings = false;
                    showConnectError();
                }
            }
        }
    };

    @NonNull
    private WifiConfiguration createWifiConfig(String ssid, String password, boolean isFreeWiFi) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // Empties every allowed-set first so only the bits set below are present.
        this.clearWifiConfig(wifiConfig);
        if (isFreeWiFi) {
            wifiConfig.SSID = "\"" + ssid + "\"";
            wifiConfig.preSharedKey = "\"" + password + "\"";
        } else {
            wifiConfig.SSID = ssid;
            wifiConfig.preSharedKey = password;
        }
        // Marked hidden so the device searches for the network even when it is not broadcast.
        wifiConfig.hiddenSSID = true;
        wifiConfig.allowedAuthAlgorithms.set(0);
        wifiConfig.allowedGroupCiphers.set(2);
        wifiConfig.allowedKeyManagement.set(1);
        wifiConfig.allowedPairwiseCiphers.set(1);
        wifiConfig.allowedGroupCiphers.set(3);
        wifiConfig.allowedPairwiseCiphers.set(2);
        wifiConfig.status = 2;
        return wifiConfig;
    }

    private void clearWifiConfig(WifiConfiguration wifiConfig) {
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedAuthAlgorithms.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and the pending check from running against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from settings opened by this screen triggers a check, 3 s after resuming.
        if (targetWifiInfo != null && isOpeningSettings) {
           handler.sendEmptyMessageDelayed(49, 3000);
        }
    }
}
