/*
 * Checks whether the phone is on Wi-Fi and whether the SDK gateway search finds a gateway, then
 * shows the matching hint and button label. The first gateway in the results with a non-empty MAC
 * has its MAC saved to shared preferences, and its model, status and auth flags are forwarded to
 * OnlyConnectNormalVtActivity. The first resume runs the search at once behind the loading
 * indicator. Later resumes schedule a delayed recheck through the handler behind a detecting
 * dialog. The navigated and returnedFromSettings flags suppress that recheck when the user returns
 * from the next screen or from location settings. When no gateway is found, the location service
 * and permission are checked so the hint can name the current SSID.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.netopen.common.log.Logger;
import base.lib.core.common.util.permission.PermissionManager;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.utils.DialogUtils;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.utils.WifiUtils;
import com.huawei.netopen.homenetwork.common.view.LoadingDialog;
import com.huawei.netopen.homenetwork.common.view.WifiDialog;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SearchedUserGateway;

import java.util.List;

import jordan.umniah.uconnect.R;

public class OnlyConnectErrorVtActiviy extends UIActivity {
    private static final String TAG = OnlyConnectErrorVtActiviy.class.getName();

    private static final String FROM_WHERE_KEY = "fromWhere";
    /**
     * Only message handled by the handler; each one triggers a new gateway search.
     */
    private static final int MSG_RECHECK = 1;
    private static final int STATE_NO_WIFI = 0x0101;
    private static final int STATE_NO_GATEWAY = 0x0102;
    private static final int STATE_GATEWAY_FOUND = 0x0103;
    private ImageView ivTopLeftButton;
    private TextView preButton;
    private TextView nextButton;
    private TextView hintView;
    /**
     * Starts at 0, which matches none of the states, so the next button opens Wi-Fi settings until
     * a gateway is found.
     */
    private int connectState;
    /**
     * Set when leaving for the next screen, so the resume on return skips the recheck; every
     * resume clears it.
     */
    private boolean navigated;
    private boolean returnedFromSettings;
    /**
     * Distinguishes the first resume, which searches immediately, from later ones, which recheck
     * after a delay.
     */
    private boolean firstResume = true;
    private LoadingDialog detectingDialog;
    private String replaceAccount;
    private String ontModel;
    private String initConfigStatus;
    private String platConnStatus;
    private boolean onlyPwdAuth;
    private boolean supportNoVerifyBindOnt;
    private IUserService userService;
    /**
     * Created on the main thread during construction, so searches started from queued messages run
     * on that thread.
     */
    private final Handler handler = new Handler(message -> {
        if (message.what == MSG_RECHECK) {
            searchGateway();
        }
        return false;
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_connect_error_vt;
    }

    @Override
    protected void initStatusBar(int statusBarColor, boolean isFitsSys, boolean isLightStyle) {
        super.initStatusBar(R.color.theme_color, false, isLightStyle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreen(false);
        Intent intent = getIntent();
        replaceAccount = intent.getStringExtra("replace");
        initViews();
    }

    private void checkLocationAndPermission() {
        // From API level P, a disabled location service is handled first through the dialog;
        // otherwise the permission request runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !WifiUtils.isLocationEnabled(this)) {
            showLocationDialog();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        PermissionManager.getInstance().requestPermission(this, 0, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                updateWifiHint();
            }

            @Override
            public void onDenied() {
                updateWifiHint();
            }
        });
    }

    private void searchGateway() {
        // Without Wi-Fi no SDK call is made; the state is shown and both progress indicators are
        // closed at once.
        if (!WifiUtils.isWifiConnected(this)) {
            connectState = STATE_NO_WIFI;
            updateStateUi(connectState);
            dismissLoading();
            dismissDetectingDialog();
            return;
        }
        userService = HwNetopenMobileSDK.getService(IUserService.class);
        userService.searchGateway(new Callback<List<SearchedUserGateway>>() {
            @Override
            public void handle(List<SearchedUserGateway> searchGatewayResult) {
                // An empty list counts as no gateway, and the indicators are closed after the
                // if/else below.
                if (searchGatewayResult.isEmpty()) {
                    connectState = STATE_NO_GATEWAY;
                    updateStateUi(connectState);
                    Logger.error(TAG, "searchGateway isEmpty");
                } else {
                    for (SearchedUserGateway gateway : searchGatewayResult) {
                        // Entries with an empty MAC are skipped; the first entry that has one wins
                        // and leads straight to the next screen.
                        if (!StringUtils.isEmpty(gateway.getDeviceMac())) {
                            BaseSharedPreferences.setString("LOCAL_ONT_MAC", gateway.getDeviceMac());
                            connectState = STATE_GATEWAY_FOUND;
                            updateStateUi(connectState);
                            dismissLoading();
                            dismissDetectingDialog();
                            BaseApplication.getInstance().setMultiPack(gateway.isMultiPack());
                            ontModel = gateway.getModel();
                            initConfigStatus = gateway.getInitConfigStatus();
                            platConnStatus = gateway.getPlatConnStatus();
                            onlyPwdAuth = gateway.isOnlyPwdAuth();
                            supportNoVerifyBindOnt = gateway.isSupportNoVerifyBindOnt();
                            goToConnectNormal();
                            // Returns early because the indicators were already closed and
                            // navigation has started.
                            return;
                        }
                    }

                    // Reached only when every result lacked a MAC.
                    connectState = STATE_NO_GATEWAY;
                    updateStateUi(connectState);
                }
                dismissLoading();
                dismissDetectingDialog();
            }

            @Override
            public void exception(ActionException exception) {
                // A failed search is shown the same way as finding no gateway.
                connectState = STATE_NO_GATEWAY;
                updateStateUi(connectState);
                dismissLoading();
                dismissDetectingDialog();
                Logger.error(TAG,
                        "searchGateway," + exception.getErrorCode() + "----" + exception.getErrorMessage());
            }
        });
    }

    private void dismissDetectingDialog() {
        // Does nothing when the dialog was never built or isn't showing.
        if (detectingDialog != null && detectingDialog.isShowing()) {
            detectingDialog.dismiss();
        }
    }

    private void initViews() {
        ivTopLeftButton = findViewById(R.id.iv_top_leftbutton);
        preButton = findViewById(R.id.tv_pre);
        nextButton = findViewById(R.id.tv_next);
        hintView = findViewById(R.id.tv_description);
        ivTopLeftButton.setOnClickListener(v -> finish());
        preButton.setOnClickListener(v -> finish());
        nextButton.setOnClickListener(v -> {
            // Until a gateway is found, the button sends the user to the Wi-Fi settings to join a
            // network.
            if (connectState != STATE_GATEWAY_FOUND) {
                openWifiSettings();
            } else {
                goToConnectNormal();
            }
        });
    }

    private void goToConnectNormal() {
        // Marks the departure so the resume on return doesn't start a recheck.
        navigated = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWiFiConnect", true);
        bundle.putString("ontType", ontModel);
        bundle.putString("initConfigStatus;", initConfigStatus);
        bundle.putString("PlatConnStatus", platConnStatus);
        bundle.putBoolean("isPwdAuth", onlyPwdAuth);
        bundle.putBoolean("isSupportNoVerifyBindOnt", supportNoVerifyBindOnt);
        bundle.putString("replace", replaceAccount);
        bundle.putBoolean(FROM_WHERE_KEY, true);
        Intent intent = new Intent(this, OnlyConnectNormalVtActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openWifiSettings() {
        Intent wirelessSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
        try {
            startActivity(wirelessSettings);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "ActivityNotFoundException ", e);
        }
    }

    private void updateWifiHint() {
        String wifiName = WifiUtils.getCurrentSsid(this);
        // An SSID that is empty or a single space counts as unreadable and gets the generic
        // no-SSID tip; any other SSID is formatted into the connect tip.
        if (!StringUtils.isEmpty(wifiName) && !wifiName.equals(" ")) {
            hintView.setText(String.format(getString(R.string.no_connect_hw_wifi_tip), wifiName));
        } else {
            hintView.setText(getString(R.string.no_ssid_tip));
        }
    }

    private void showDetectingDialog() {
        // No dialog is built or shown once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The dialog is built lazily once and reused, and a second show is skipped while it is
        // already visible.
        if (detectingDialog == null) {
            LoadingDialog.LoadingDialogBuilder dialogBuilder = new LoadingDialog.LoadingDialogBuilder(this);
            detectingDialog = dialogBuilder.setMessage(R.string.re_detecting).build();
            detectingDialog.setCanceledOnTouchOutside(false);
        } else if (detectingDialog.isShowing()) {
            return;
        }
        detectingDialog.show();
    }

    private void showLocationDialog() {
        DialogUtils.showOpenLocationDialog(this, new WifiDialog.WifiDialogCallback() {
            @Override
            public void onConfirm() {
                // Flagged so the resume after the settings screen skips the recheck; request code
                // 49 is matched in onActivityResult.
                returnedFromSettings = true;
                WifiUtils.openLocationSettings(OnlyConnectErrorVtActiviy.this, 49);
            }

            @Override
            public void cancel() {
                // Declining leaves the hint at the generic no-SSID text.
                hintView.setText(getString(R.string.no_ssid_tip));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the location settings return, the hint changes only when location is on and an
        // SSID can be read; otherwise it keeps its previous text.
        if (requestCode == 49) {
            String wifiName = WifiUtils.getCurrentSsid(this);
            if (WifiUtils.isLocationEnabled(this) && !StringUtils.isEmpty(wifiName) && !wifiName.equals(" ")) {
                hintView.setText(String.format(getString(R.string.no_connect_hw_wifi_tip), wifiName));
            }

        }
    }

    private void updateStateUi(int connectState) {
        switch (connectState) {
            case STATE_NO_WIFI:
                hintView.setText(getString(R.string.no_connect_wifi_tip));
                nextButton.setText(getString(R.string.register_second_connected_wireless_network));
                break;
            // The hint is left to the location and permission flow, which sets it from the current
            // SSID.
            case STATE_NO_GATEWAY:
                nextButton.setText(getString(R.string.register_second_connected_wireless_network));
                checkLocationAndPermission();
                break;
            case STATE_GATEWAY_FOUND:
                hintView.setText(getString(R.string.connect_hw_wifi_tip));
                nextButton.setText(getString(R.string.next));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending rechecks so no search starts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwards the result to PermissionManager, which runs the callback given in
        // requestLocationPermission.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks only on a resume that isn't the first and doesn't follow this screen's own
        // navigation or the location settings.
        if (!navigated && !returnedFromSettings) {
            if (!firstResume) {
                showDetectingDialog();
                hintView.setText(getString(R.string.on_detecting));
                // drop any pending recheck so only one search runs
                handler.removeMessages(MSG_RECHECK);
                // Waits 3000 ms when Wi-Fi is still off and 1000 ms when connected before the
                // queued search runs.
                if (!WifiUtils.isWifiConnected(this)) {
                    handler.sendEmptyMessageDelayed(MSG_RECHECK, 3000);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_RECHECK, 1000);
                }
            }
        }
        // The first resume searches immediately behind the loading indicator instead of the
        // detecting dialog.
        if (firstResume) {
            showLoading();
            searchGateway();
            firstResume = false;
        }
        // Both flags are cleared so the next ordinary resume rechecks again.
        navigated = false;
        returnedFromSettings = false;
    }
}
