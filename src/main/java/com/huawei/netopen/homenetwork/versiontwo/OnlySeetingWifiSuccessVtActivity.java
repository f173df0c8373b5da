/*
 * Guides the phone onto the Wi-Fi network whose name and password arrive in the "wifiInfo" intent
 * extra, then shows either a success page or an error with a button that opens system Wi-Fi
 * settings. In normal mode a 15-second countdown checks once per second: it turns Wi-Fi on, adds a
 * WPA-PSK configuration and asks the system to join it. Once connected, the countdown stops; on
 * timeout, the Wi-Fi settings screen opens instead. Every final verdict comes from one delayed
 * handler message that compares the target SSID with the current one three seconds later. With the
 * "onlyResetPsd" extra the countdown is skipped, that first message only opens settings, and
 * onResume queues the verdict after the user returns.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import android.content.ActivityNotFoundException;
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

public class OnlySeetingWifiSuccessVtActivity extends UIActivity {
    /**
     * Together these give about fifteen onTick calls of checkWifiConnection before onFinish runs.
     */
    private static final long TICK_MILLIS = 1000L;

    private static final long COUNTDOWN_MILLIS = 15000L;

    // Checks whether the phone ended up on the configured network
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In reset-password mode the first message only opens settings. Clearing the flag
            // makes the message queued on return from settings run the SSID comparison instead.
            if (resetPasswordMode) {
                openWifiSettings();
                resetPasswordMode = false;
                return;
            }

            // On a match, this screen is replaced by the connected page; on any mismatch the error
            // layout is shown.
            if (wifiInfo != null && wifiInfo.getSsid().equals(WifiUtils.getCurrentSsid(OnlySeetingWifiSuccessVtActivity.this))) {
                openSuccessPage();
            } else {

                // Clearing the flag stops later resumes from re-running the check until the user
                // taps next, which opens settings and sets it again.
                returnedFromSettings = false;
                showConnectError();
            }
        }
    };

    private WifiManager wifiManager;

    /**
     * Holds the id returned by addNetwork; -1 means no configuration has been added yet.
     */
    private int connectingNetworkId = -1;

    /**
     * Last connection info read by isConnectedToSsid.
     */
    private WifiInfo connectionInfo;

    private CountDownTimer countDownTimer;

    private com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo wifiInfo;

    private ImageView cancelButton;

    private LinearLayout bottomLayout;

    private TextView subTitleView;

    private TextView descriptionView;

    private TextView nextButton;

    /**
     * Set whenever the Wi-Fi settings screen is opened, so that onResume knows to run the SSID
     * check on return.
     */
    private boolean returnedFromSettings;

    private boolean resetPasswordMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_setting_wifi_success;
    }

    @Override
    protected void initStatusBar(int statusColor, boolean statusStyle, boolean immersive) {
        super.initStatusBar(R.color.theme_color, false, immersive);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        setTitleBarEnabled(false);
        BaseSharedPreferences.setString(RestUtil.PreferenceKeys.KEY_REGISTER_STEP, "install_ap");
        wifiInfo = getIntent().getParcelableExtra("wifiInfo");
        initViews();
        resetPasswordMode = getIntent().getBooleanExtra("onlyResetPsd", false);
        if (resetPasswordMode) {
            // Skips the countdown; the handler still sees resetPasswordMode as true and opens
            // Wi-Fi settings three seconds later.
            messageHandler.sendEmptyMessageDelayed(49, 3000);
        } else {
            startCountDown();
        }
    }

    // Called on every countdown tick: joins the target network or, once joined, stops the countdown
    private void checkWifiConnection() {
        // The WifiManager is fetched on the first tick, and Wi-Fi is switched on only at that
        // moment; the result of enableWifi is ignored.
        if (wifiManager == null) {
            wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
            enableWifi();
        }

        if (wifiInfo != null) {
            if (isConnectedToSsid(wifiInfo.getSsid())) {
                // Cancelling stops further ticks and the onFinish jump to settings; the handler
                // then runs the actual comparison three seconds later.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                messageHandler.sendEmptyMessageDelayed(49, 3000);
            } else if (connectingNetworkId == -1) {
                // Ticks that find no connection add the configuration and ask the system to join
                // it, until an add succeeds.
                connectingNetworkId =
                        wifiManager.addNetwork(createWifiConfiguration(wifiInfo.getSsid(), wifiInfo.getPassword(), true));
                wifiManager.enableNetwork(connectingNetworkId, true);
            }
        }
    }

    private void initViews() {
        cancelButton = findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(view -> finish());
        subTitleView = findViewById(R.id.tv_sub_title);
        nextButton = findViewById(R.id.tv_next);
        bottomLayout = findViewById(R.id.ll_bottom);
        descriptionView = findViewById(R.id.tv_description);
        // The next button reopens Wi-Fi settings, which also re-arms the check for the user's
        // return through returnedFromSettings.
        nextButton.setOnClickListener(view -> openWifiSettings());
    }

    private void openSuccessPage() {
        Intent intent = new Intent(this, OnlyConnectWifiSuccessVtActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so back navigation from the success page does not return
        // here.
        finish();
    }

    private void openWifiSettings() {

        // Set before launching, so the onResume that follows the user's return queues the SSID
        // check.
        returnedFromSettings = true;
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "ActivityNotFoundException ", e);
        }
    }

    private void showConnectError() {
        subTitleView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // The error text's format placeholder is filled with the target SSID.
        descriptionView.setText(String.format(getString(R.string.only_setting_wifi_connect_error), wifiInfo.getSsid()));
    }

    /**
     * Returns true if Wi-Fi was already on; otherwise returns whatever setWifiEnabled reports.
     */
    public boolean enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(true);
        }

        return true;
    }

    private void startCountDown() {
        // The null guard keeps repeated calls from starting a second timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, TICK_MILLIS) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    checkWifiConnection();
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets onDestroy skip an already finished timer, and
                    // openWifiSettings arms the check for when the user comes back.
                    if (countDownTimer != null) {
                        countDownTimer = null;
                    }

                    openWifiSettings();
                }
            };
            countDownTimer.start();


        }
    }

    public boolean isConnectedToSsid(final String ssid) {
        connectionInfo = wifiManager.getConnectionInfo();

        if (connectionInfo == null) {
            return false;
        }

        // Any supplicant state from association through completion counts as connected, so a link
        // still in its handshake already stops the countdown. All other states, such as
        // disconnected or scanning, return false.
        switch (connectionInfo.getSupplicantState()) {
            case ASSOCIATED:
            case ASSOCIATING:
            case FOUR_WAY_HANDSHAKE:
            case AUTHENTICATING:
            case GROUP_HANDSHAKE:
            case COMPLETED:
                // The system may report the SSID wrapped in double quotes, which are stripped
                // first: "\"Home\"" becomes "Home" before it is compared with the plain name from
                // wifiInfo.
                return connectionInfo.getSSID().replace("\"", "").equals(ssid);
            default:
                return false;

        }
    }

    @NonNull
    private WifiConfiguration createWifiConfiguration(final String ssid, final String password, final boolean isString) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.allowedPairwiseCiphers.clear();

        // With isString true, which is what the only caller passes, SSID Home and password abc
        // become "\"Home\"" and "\"abc\"", the quoted form WifiConfiguration uses for text values.
        // With false, both are stored as given.
        if (isString) {
            wifiConfig.SSID = "\"" + ssid + "\"";

            wifiConfig.preSharedKey = "\"" + password + "\"";
        } else {
            wifiConfig.SSID = ssid;
            wifiConfig.preSharedKey = password;
        }

        // Marking the network as hidden makes the system actively probe for the SSID even when the
        // access point does not broadcast it.
        wifiConfig.hiddenSSID = true;

        // TKIP and CCMP are both allowed as pairwise and group ciphers under WPA-PSK key
        // management, so an access point using either cipher can match.
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        return wifiConfig;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and the pending check from calling into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume queues the SSID check only after openWifiSettings has set the flag, whether
        // from the countdown timeout, reset mode or the next button; the first resume after
        // creation does nothing.
        if (wifiInfo != null && returnedFromSettings) {
            messageHandler.sendEmptyMessageDelayed(49, 3000);
        }
    }
}
