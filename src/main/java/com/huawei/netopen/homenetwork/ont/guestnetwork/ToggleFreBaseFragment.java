/*
 * Shows and edits one guest Wi-Fi network for the radio band and SSID index given to newInstance,
 * and lists the visitor devices connected to it. initView wires the views and calls
 * refreshGuestWifiInfo; WifiStateCallback stores the answer in guestWifiInfo, sets
 * wifiEnabledState, redraws through updateViewsForState and, when the network is on, loads
 * visitors and starts the 10 s refresh loop. A save runs in two requests: showSaveConfirmDialog
 * validates and confirms, loadGuestWifiInfo fetches the current server copy, and
 * saveGuestWifiSettings merges the user's edits into it and sends it. The master switch opens
 * through saveGuestWifiInfo or closes through closeGuestNetwork. saveMode records what kind of
 * change is pending between the dialogs and the request builder, and most handlers need
 * guestWifiInfo, which stays null until the first read returns.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.security.SafeCleanPwdUtil;
import com.huawei.netopen.common.security.SecurityViewHelper;
import com.huawei.netopen.common.ui.dialog.AppCommonDialog;
import com.huawei.netopen.common.ui.dialog.DialogUtil;
import com.huawei.netopen.common.ui.dialog.TwoOptInputDialog;
import com.huawei.netopen.common.ui.view.EditTextActionModeCallback;
import com.huawei.netopen.common.ui.view.EditTextWithClear;
import com.huawei.netopen.homenetwork.common.view.RefreshListView;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.common.utils.TextUtil;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.view.TimeOptionDialog;
import com.huawei.netopen.homenetwork.setting.fragment.BaseFragment;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeviceTypeInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.EncryptMode;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GetGuestWifiInfoParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GuestWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetGuestWifiInfoResult;
import com.huawei.netopen.module.core.feature.FeatureCapability;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import unnamed.AppConstants;
import unnamed.DeviceTypeManager;
import com.huawei.netopen.homenetwork.common.utils.PasswordUtil;
import jordan.umniah.uconnect.R;

/**
 * 访客网络toggle切换上级页面
 */
public class ToggleFreBaseFragment extends BaseFragment implements View.OnClickListener, TwoOptInputDialog.Callback {
    /**
     * 默认5g名称
     */
    public static final String DEFAULT_SSID_5G = "Guest_WiFi_5G";

    /**
     * 默认ssid
     */
    public static final String DEFAULT_SSID = "Guest_WiFi";

    /**
     * 关闭
     */
    public static final int STATE_OFF = 0;

    /**
     * 打开
     */
    public static final int STATE_ON = 1;

    /**
     * 待处理状态
     */
    public static final int STATE_PENDING = 3;

    /**
     * sp中存的ssid key
     */
    public static final String SSID_PREF_KEY_PREFIX = "guest_network_ssid_";

    /**
     * Internal codes kept in selectedTimeOption; notice maps the time dialog's codes to these, and
     * getSelectedDuration maps them back to minutes.
     */
    private static final int OPTION_FIVE_HOURS = 17;

    private static final int OPTION_CUSTOM = 18;

    private static final int OPTION_ONE_DAY = 19;

    private static final int OPTION_FOREVER = 20;

    /**
     * Five hours in minutes, 5 × 60 = 300; getDurationOption also compares the stored duration
     * against it to preselect the dialog.
     */
    private static final int MINUTES_FIVE_HOURS = 300;

    /**
     * One day in minutes, 24 × 60 = 1440; it is also the multiplier for a custom value given in
     * days.
     */
    private static final int MINUTES_ONE_DAY = 1440;

    /**
     * The only message code refreshHandler handles; it is removed and re-sent to restart the loop
     * without starting a second one.
     */
    private static final int MSG_REFRESH = 100;

    /**
     * Delay between two reloads of the visitor list, 10 000 ms = 10 s.
     */
    private static final long REFRESH_INTERVAL_MS = 10000L;

    private static final int SECONDS_PER_MINUTE = 60;

    /**
     * Zero, used for paddings, for the "forever" duration and for a countdown that has nothing to
     * show.
     */
    private static final int ZERO = 0;

    /**
     * SSID length bounds checked by validateInput: 1 to 32 characters inclusive.
     */
    private static final int MAX_SSID_LENGTH = 32;

    private static final int MIN_SSID_LENGTH = 1;

    /**
     * Password length bounds checked by validateInput: 8 to 63 characters inclusive, so 7 fails
     * and 63 passes.
     */
    private static final int MAX_PASSWORD_LENGTH = 63;

    private static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * Marks a value the server did not supply; a remainSec of -1 makes the views fall back to
     * remaining minutes × 60.
     */
    private static final int NO_VALUE = -1;

    /**
     * saveMode while the user is confirming that the password should be switched off; the cancel
     * branch of the confirm dialog reacts to it.
     */
    private static final int STATE_PASSWORD_OFF = 2;

    /**
     * Request code for a screen started elsewhere; a RESULT_OK answer with this code makes
     * onActivityResult reload the guest settings.
     */
    static final int REQUEST_RELOAD = 3;

    /**
     * Shown in the password field in place of the stored password. Finding it unchanged means the
     * user typed nothing new, so validation passes and the stored password and encryption are
     * kept.
     */
    private static final String MASKED_PASSWORD = "******";

    /**
     * Returned by getDurationOption when the stored duration is none of 0, 300 or 1440 minutes,
     * for example 600.
     */
    private static final int NO_PRESET_OPTION = 2;

    /**
     * Limit handed to the custom time input box.
     */
    private static final int MAX_CUSTOM_TIME_DIGITS = 3;

    private static final String TAG = ToggleFreBaseFragment.class.getName();

    private CheckBox showPasswordCheckBox;

    private VisitorDeviceAdapter visitorAdapter;

    /**
     * Pull-to-refresh list; its header holds visitorCountView and the adapter shows visitorList.
     */
    private RefreshListView visitorListView;

    /**
     * STATE_ON means idle after a save. STATE_PENDING is a duration-only change, STATE_PASSWORD_OFF is the
     * password being turned off, and STATE_OFF is set once a request has been built.
     */
    private int saveMode = STATE_ON;

    private HwSwitch guestNetworkSwitch;

    private HwSwitch passwordSwitch;

    private LinearLayout usernameTipLayout;

    private LinearLayout passwordTipLayout;

    private LinearLayout passwordPanel;

    private EditTextWithClear passwordEdit;

    private EditTextWithClear ssidEdit;

    private TextView passwordLabel;

    private TextView ssidLabel;

    private TextView visitorCountView;

    private TextUtil.CommonTextWatcher ssidWatcher;

    private TextUtil.CommonTextWatcher passwordWatcher;

    /**
     * Set once by newInstance. Sent with every query when multi-band guest Wi-Fi is supported, and
     * written into the requests that open or close the network.
     */
    private int ssidIndex;

    /**
     * Holds one OPTION_* code; it is 0 before any choice, and both 0 and OPTION_FOREVER give a
     * duration of 0.
     */
    private int selectedTimeOption;

    /**
     * Read in initView; a successful save stores the SSID under SSID_PREF_KEY_PREFIX plus this
     * value.
     */
    private String familyId;

    private int durationMinutes = NO_VALUE;

    /**
     * False until the first WifiStateCallback result. Until then the password switch ignores
     * presses, and afterwards the one-time switch and panel sync is skipped.
     */
    private boolean initialLoaded;

    /**
     * When false, setTextWithoutWatcher leaves an emptied password field empty instead of putting
     * the mask back; callers clear it only around that call.
     */
    private boolean watchersEnabled = true;

    private LinearLayout openTimeLayout;
    private TextView openTimeWordView;
    private TextView remainTimeView;

    private CountDownTimer countDownTimer;
    /**
     * Shared model of the guest network, replaced by every read. It is null until the first read
     * returns, which is why onClick checks it.
     */
    private GuestWifiInfo guestWifiInfo;
    private RadioType radioType;

    /**
     * The same list instance the adapter shows; it is cleared and refilled in place and never
     * replaced.
     */
    private List<GuestNetworkInfo.VisitorDevice> visitorList;

    private View listDivider;

    /**
     * Written by loadGuestWifiInfo and read by saveGuestWifiSettings, so the fetch must run before
     * the save. The other requests read their own local copy.
     */
    private String cloudMac;

    private VisitorDeviceLoader visitorLoader;

    /**
     * Both dialogs are built on first use and then reused; only their callback is set again before
     * each show.
     */
    private TimeOptionDialog timeOptionDialog;
    private TwoOptInputDialog customTimeDialog;
    /**
     * Custom duration in minutes, set by notice from the custom input and returned by
     * getSelectedDuration for OPTION_CUSTOM.
     */
    private int customMinutes;

    /**
     * Host screen, set through newInstance. It must be set before initView, because the adapter,
     * toasts, colours and waiting screen all use it.
     */
    private NetworkVisitorShowActivity activity;
    /**
     * 开启或关闭
     */
    private int wifiEnabledState;

    /**
     * True until the refresh loop has been started once, so whichever starts it first, the first
     * visitor load or a successful open, is the only one that sends the first message.
     */
    private boolean firstRefresh = true;

    /**
     * Makes the password watcher ignore the next text change; it starts true and is set again each
     * time the show-password box changes.
     */
    private boolean skipFirstTextChange = true;

    private final IControllerService controllerService = HwNetopenMobileSDK.getService(IControllerService.class);

    /**
     * Refresh loop. Each MSG_REFRESH reloads the visitor list only while the guest network is on,
     * and it reschedules itself every 10 s either way. It is started once, through firstRefresh or
     * after opening. Pull-to-refresh removes the pending message before sending a new one, so only
     * one loop runs. closeGuestNetwork and onDestroy remove the messages.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH) {
                // 设备刷新时判断无线状态
                if (wifiEnabledState == STATE_ON) {
                    // The periodic reload passes showLoading false so no waiting screen covers the
                    // page every 10 s.
                    loadVisitorList(false, true);
                }
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL_MS);
                }
            }
        }
    };

    /**
     * Turns the stored duration into the option the time dialog preselects: 0 gives forever, 300
     * gives five hours, 1440 gives one day, and any other value, such as 90, gives
     * NO_PRESET_OPTION. It runs only when the dialog is first built, so later changes to the
     * duration do not move the preselection.
     */
    private int getDurationOption() {
        int duration = guestWifiInfo.getDuration();
        return duration != ZERO ? duration != MINUTES_FIVE_HOURS ? duration != MINUTES_ONE_DAY ? NO_PRESET_OPTION
                : TimeOptionDialog.CODE_ONE_DAY : TimeOptionDialog.CODE_FIVE_HOURS : TimeOptionDialog.CODE_FOREVER;
    }

    /**
     * Builds the request for a save from the server copy just fetched. SSID, password and
     * encryption come from the local guestWifiInfo, the time fields from the server copy, and
     * setGuestWifiInfoByCase then lays the user's edits on top and resets saveMode.
     */
    private GuestWifiInfo buildGuestWifiInfo(GuestWifiInfo baseGuestWifiInfo) {
        GuestWifiInfo newGuestWifiInfo = new GuestWifiInfo();
        newGuestWifiInfo.setSsid(guestWifiInfo.getSsid());
        newGuestWifiInfo.setPassword(guestWifiInfo.getPassword());
        newGuestWifiInfo.setEncrypt(guestWifiInfo.getEncrypt());
        // Negative server values are clamped: a remaining of -1 gives 0 for both fields, and 90
        // gives 90. In STATE_PENDING, setGuestWifiInfoByCase then replaces the duration with the
        // chosen one.
        newGuestWifiInfo.setRemaining(Math.max(baseGuestWifiInfo.getRemaining(), 0));
        newGuestWifiInfo.setDuration(Math.max(baseGuestWifiInfo.getRemaining(), 0));
        setGuestWifiInfoByCase(newGuestWifiInfo);
        int index;
        // Without multi-band support the server's own index is kept and its radio-type flag is
        // cleared first, so the copy on the next lines sends false. With multi-band support this
        // page's index and the server's flag are used.
        if (!FeatureCapability.getInstance().isMultiBandGuestWifi()) {
            baseGuestWifiInfo.setRaidoTypeEnable(false);
            index = baseGuestWifiInfo.getSsidIndex();
        } else {
            index = ssidIndex;
        }
        newGuestWifiInfo.setSsidIndex(index);
        newGuestWifiInfo.setRadioType(radioType);
        newGuestWifiInfo.setRaidoTypeEnable(baseGuestWifiInfo.isRaidoTypeEnable());
        logGuestWifiInfo(newGuestWifiInfo);
        return newGuestWifiInfo;
    }

    /**
     * Converts selectedTimeOption to minutes. Five hours gives 300, one day 1440, custom gives
     * customMinutes (for example 2 days gives 2880), and forever or no choice gives 0.
     */
    private int getSelectedDuration() {
        int duration = 0;
        switch (selectedTimeOption) {
            case OPTION_FIVE_HOURS:
                duration = MINUTES_FIVE_HOURS;
                break;
            case OPTION_CUSTOM:
                duration = customMinutes;
                break;
            case OPTION_ONE_DAY:
                duration = MINUTES_ONE_DAY;
                break;
            default:
                break;
        }
        return duration;
    }

    /**
     * With multi-band support, devices of other bands are removed from the passed list itself. The
     * rest are copied into the adapter's list so the adapter keeps its instance; the count is
     * written with English digits, and device icons follow later from the type lookup.
     */
    private void updateVisitorList(List<GuestNetworkInfo.VisitorDevice> visitorList) {
        // 只保留当前频段的设备
        if (FeatureCapability.getInstance().isMultiBandGuestWifi() && !visitorList.isEmpty()) {
            visitorList.removeIf(device -> isOtherRadioType(device));
        }
        this.visitorList.clear();
        this.visitorList.addAll(visitorList);
        visitorCountView.setText(String.format(Locale.ENGLISH, "%d", this.visitorList.size()));
        visitorAdapter.setRadioType(radioType);
        loadDeviceTypes(this.visitorList);
    }

    /**
     * Matches type results to visitors by MAC through a map; for a repeated MAC the later entry
     * wins. Visitors without a result keep their current icon, and the adapter is refreshed once
     * at the end.
     */
    private void bindDeviceTypes(List<DeviceTypeInfo> deviceTypeInfos, List<GuestNetworkInfo.VisitorDevice> visitorList) {
        Map<String, DeviceTypeInfo> mac2Info = new HashMap<>();
        for (DeviceTypeInfo info : deviceTypeInfos) {
            mac2Info.put(info.getMac(), info);
        }

        for (GuestNetworkInfo.VisitorDevice visitorDevice : visitorList) {
            DeviceTypeInfo deviceInfo = mac2Info.get(visitorDevice.getMac());
            if (deviceInfo == null) {
                continue;
            }

            visitorDevice.setStatusIcon(DeviceTypeManager.getInstance().getDeviceType(deviceInfo, true));
        }

        visitorAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the save must stop, after showing a toast, and false when it may go on.
     * Duration-only changes skip every check, and the password copy is wiped on most return paths.
     */
    private boolean validateInput() {
        if (saveMode == STATE_PENDING) {
            return false;
        }
        // 简单做下校验的,定义ssid校验的规则,长度在1-32个字符
        String ssid = ssidEdit.getInputText();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.show(activity, R.string.netwokvisitor_name_is_null);
            return true;
        } else if (ssid.length() > MAX_SSID_LENGTH || ssid.length() < MIN_SSID_LENGTH) {
            ToastUtils.show(activity, R.string.account_length_limit);
            return true;
        }
        // 密码是否开启
        char[] passwordChars = passwordEdit.getInputText().toCharArray();
        if (!passwordSwitch.isChecked()) {
            SafeCleanPwdUtil.clearPwdChars(passwordChars);
            return false;
        }
        // An unchanged mask means the stored password stays, so no length check is done on the six
        // mask characters.
        if (Arrays.equals(MASKED_PASSWORD.toCharArray(), passwordChars)) {
            SafeCleanPwdUtil.clearPwdChars(passwordChars);
            return false;
        } else if (SafeCleanPwdUtil.isEmpty(passwordChars)) {
            ToastUtils.show(activity, R.string.pw_cannot_empty);
            return true;
        } else if (passwordChars.length < MIN_PASSWORD_LENGTH || passwordChars.length > MAX_PASSWORD_LENGTH) {
            ToastUtils.show(activity, R.string.netwokvisitor_psd_rule);
            SafeCleanPwdUtil.clearPwdChars(passwordChars);
            return true;
        }
        SafeCleanPwdUtil.clearPwdChars(passwordChars);
        return false;
    }

    /**
     * Runs for calls to setChecked as well as presses, because no isPressed check is made.
     * updateViewsForState's setChecked(false) therefore reaches onToggleGuestNetwork(false) too,
     * and so does the cancel of the 5 GHz dialog.
     */
    private void onGuestNetworkToggled(CompoundButton view, boolean isChecked) {
        onToggleGuestNetwork(isChecked);
    }

    /**
     * Reacts to the user only. isPressed excludes setChecked calls from applyEncryptMode and
     * updateSwitchFromMode, and initialLoaded excludes the first load. Turning the switch on shows
     * the save button and clears the mask so a new password can be typed. watchersEnabled is false
     * meanwhile so the field stays empty instead of getting the mask back. Turning it off on an
     * encrypted network asks for confirmation with saveMode STATE_PASSWORD_OFF.
     */
    private void onPasswordSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        setPasswordPanelVisible(isChecked);
        if (compoundButton.isPressed() && initialLoaded) {
            if (isChecked) {
                activity.updateRightButtonVisibility(View.VISIBLE);
                watchersEnabled = false;
                if (MASKED_PASSWORD.equals(passwordEdit.getInputText())) {
                    setTextWithoutWatcher(passwordEdit, "", false);
                }
                watchersEnabled = true;
            } else if (guestWifiInfo.getEncrypt() != EncryptMode.OPEN) {
                saveMode = STATE_PASSWORD_OFF;
                showSaveConfirmDialog();
            }
        }
    }

    /**
     * Switches between plain and masked display and puts the caret at the end. The flag set
     * afterwards makes the password watcher ignore its next change, so toggling visibility alone
     * does not show the save button.
     */
    private void onShowPasswordChanged(CompoundButton compoundButton, boolean isChecked) {
        passwordEdit.setTransformationMethod(
                (isChecked) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod
                        .getInstance());
        passwordEdit.getMyEditText().setSelection(passwordEdit.getInputText().length());
        skipFirstTextChange = true;
    }

    /**
     * Converts the device's raw radio value to a RadioType and compares it with this page's band.
     */
    private boolean isOtherRadioType(GuestNetworkInfo.VisitorDevice visitorDevice) {
        return RadioType.createRadioType(visitorDevice.getRadioType()) != radioType;
    }

    /**
     * The SSID rule tip is shown only while the SSID field has focus.
     */
    private void onSsidFocusChanged(View view, boolean hasFocus) {
        usernameTipLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * Focusing the field removes the mask so a new password can be typed from scratch.
     * watchersEnabled is false during that call so the field stays empty, and the show-password
     * box appears only then; losing focus just hides the tip.
     */
    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            passwordTipLayout.setVisibility(View.VISIBLE);
            if (MASKED_PASSWORD.equals(passwordEdit.getInputText())) {
                watchersEnabled = false;
                setTextWithoutWatcher(passwordEdit, "", false);
                showPasswordCheckBox.setVisibility(View.VISIBLE);
                watchersEnabled = true;
            }
        } else {
            passwordTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * toggleFragment实例
     */
    public static ToggleFreBaseFragment newInstance(NetworkVisitorShowActivity activity, RadioType radioType,
            int strIndex) {
        ToggleFreBaseFragment toggleBaseFragment = new ToggleFreBaseFragment();
        toggleBaseFragment.setActivity(activity);
        toggleBaseFragment.setRadioType(radioType);
        toggleBaseFragment.setSsidIndex(strIndex);
        return toggleBaseFragment;
    }

    /**
     * Opens the guest network with the current guestWifiInfo and zeroed time fields, which the
     * page later reads as no time limit. The SSID index is written only when the host reports 5
     * GHz.
     */
    private void saveGuestWifiInfo() {
        activity.showWaitingScreen();
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        guestWifiInfo.setEnabled(true);
        guestWifiInfo.setRaidoTypeEnable(activity.hasFiveGhz());
        guestWifiInfo.setRadioType(radioType);
        if (activity.hasFiveGhz()) {
            guestWifiInfo.setSsidIndex(ssidIndex);
        }
        guestWifiInfo.setDuration(0);
        guestWifiInfo.setRemaining(0);
        guestWifiInfo.setRemainSec(0);
        controllerService.setGuestWifiInfo(cloudMac, guestWifiInfo,
                new com.huawei.netopen.mobile.sdk.Callback<SetGuestWifiInfoResult>() {

            @Override
            public void handle(SetGuestWifiInfoResult result) {
                // On success the page is redrawn as open and the refresh loop starts here;
                // firstRefresh is cleared so the first visitor load does not send a second
                // message.
                if (result.isSuccess()) {
                    wifiEnabledState = STATE_ON;
                    updateViewsForOpenState();
                    firstRefresh = false;
                    refreshHandler.sendEmptyMessage(MSG_REFRESH);
                } else {
                    ToastUtils.show(activity, getResources().getString(R.string.create_guest_network_failed));
                }
                activity.dismissWaitingScreen();
            }

            @Override
            public void exception(ActionException exception) {
                activity.dismissWaitingScreen();
                // Unchecking the switch runs the toggle handler again with false, which disables
                // the controls while wifiEnabledState is not STATE_ON.
                guestNetworkSwitch.setChecked(false);
                ToastUtils.show(activity, getResources().getString(R.string.net_conn_failed));
            }
        });
    }

    /**
     * Logs the SSID from the input field together with the flags, indexes and encryption of the
     * request; the password is not part of the message.
     */
    private void logGuestWifiInfo(GuestWifiInfo info) {
        String message = "wifi=" + ssidEdit.getInputText() + ' '
                + "isRadioTypeEnable=" + info.isRaidoTypeEnable() + ' '
                + "EncryptMode=" + info.getEncrypt() + ' '
                + "Index=" + info.getSsidIndex() + ' '
                + "Index5G=" + info.getSsidIndex5G() + ' '
                + "RadioType=" + (info.getRadioType() == null ? "null" : info.getRadioType().getValue()) + ' ';
        Logger.info(TAG, "setGuestWifiInfo:%s", message);
    }

    /**
     * First step of a save, run from the confirm dialog: it fetches the current server copy, and
     * InitialWifiInfoCallback hands it to saveGuestWifiSettings. It also stores the cloudMac field
     * used by that save, and the waiting screen stays up until the save answers.
     */
    private void loadGuestWifiInfo() {
        activity.showWaitingScreen();
        cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        // 支持多频段时按ssid索引查询
        if (FeatureCapability.getInstance().isMultiBandGuestWifi()) {
            GetGuestWifiInfoParam guestWifiInfoParam = new GetGuestWifiInfoParam();
            guestWifiInfoParam.setSsidIndex(ssidIndex);
            controllerService.getGuestWifiInfo(cloudMac, guestWifiInfoParam, new InitialWifiInfoCallback());
        } else {
            controllerService.getGuestWifiInfo(cloudMac, new InitialWifiInfoCallback());
        }
    }

    /**
     * The loader is built with the SSID of the moment, so a renamed guest SSID is followed. A
     * failed load shows an empty list.
     */
    private void loadVisitorList(boolean showLoading, boolean forceRefresh) {
        String ssid = guestWifiInfo.getSsid();
        visitorLoader = new VisitorDeviceLoader(ssid);
        if (showLoading) {
            activity.showWaitingScreen();
        }
        visitorLoader.getVisitorDevices(radioType, forceRefresh,
                new com.huawei.netopen.mobile.sdk.Callback<List<GuestNetworkInfo.VisitorDevice>>() {
                    @Override
                    public void handle(List<GuestNetworkInfo.VisitorDevice> visitorDevices) {
                        updateVisitorList(visitorDevices);
                        activity.dismissWaitingScreen();
                        // Only the first successful load starts the refresh loop; later loads
                        // leave the running loop alone.
                        if (firstRefresh) {
                            firstRefresh = false;
                            refreshHandler.sendEmptyMessage(MSG_REFRESH);
                        }
                        // Ends the pull-to-refresh animation on success and failure alike.
                        visitorListView.onRefreshComplete();
                    }

                    @Override
                    public void exception(ActionException exception) {
                        updateVisitorList(new ArrayList<>());
                        activity.dismissWaitingScreen();
                        visitorListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Read-only reload of the settings; WifiStateCallback redraws the whole page from the answer.
     * It runs when the view is created, after a successful save and after a RESULT_OK return with
     * REQUEST_RELOAD.
     */
    private void refreshGuestWifiInfo() {
        activity.showWaitingScreen();
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        if (FeatureCapability.getInstance().isMultiBandGuestWifi()) {
            GetGuestWifiInfoParam getGuestWifiInfoParam = new GetGuestWifiInfoParam();
            getGuestWifiInfoParam.setSsidIndex(ssidIndex);
            controllerService.getGuestWifiInfo(cloudMac, getGuestWifiInfoParam, new WifiStateCallback());
        } else {
            controllerService.getGuestWifiInfo(cloudMac, new WifiStateCallback());
        }
    }

    /**
     * Second step of a save. setGuestWifiInfoByCase has left saveMode at STATE_OFF by the time the
     * request is sent, and only success sets it back to STATE_ON, stores the SSID and reloads the
     * page.
     */
    private void saveGuestWifiSettings(GuestWifiInfo baseGuestWifiInfo) {
        controllerService.setGuestWifiInfo(cloudMac, buildGuestWifiInfo(baseGuestWifiInfo),
                new com.huawei.netopen.mobile.sdk.Callback<SetGuestWifiInfoResult>() {
                    @Override
                    public void handle(SetGuestWifiInfoResult setGuestWifiInfoResult) {
                        if (setGuestWifiInfoResult.isSuccess()) {
                            saveMode = STATE_ON;
                            BaseSharedPreferences.setString(SSID_PREF_KEY_PREFIX + familyId, ssidEdit.getInputText());
                            refreshGuestWifiInfo();
                        } else {
                            ToastUtils.show(activity, R.string.create_guest_network_failed);

                        }
                        activity.dismissWaitingScreen();
                    }

                    @Override
                    public void exception(ActionException e) {
                        // On failure the toast text comes from the error code, and the edits stay
                        // in the fields.
                        Logger.error(TAG, "setGuestWifiInfo:errorCode=%s", e.toString());
                        activity.dismissWaitingScreen();
                        ToastUtils.show(activity, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
                    }
                });
    }

    private void bindFocusListeners() {
        ssidEdit.setOnFocusChangeListener((view, hasFocus) -> onSsidFocusChanged(view, hasFocus));
        passwordEdit.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(view, hasFocus));
    }

    /**
     * Removes the field's watcher around the write so text set by code does not show the save
     * button. Null text leaves the field as it is. An empty password with watchersEnabled true
     * shows the mask and hides the show-password box, so an empty stored password appears as
     * "******".
     */
    private void setTextWithoutWatcher(EditTextWithClear editText, String text, boolean isSsid) {
        editText.removeTextChangedListener(isSsid ? ssidWatcher : passwordWatcher);
        if (text != null) {
            editText.setText(text);
            // 密码清空后显示掩码
            if (passwordEdit.equals(editText) && "".equals(text) && watchersEnabled) {
                passwordEdit.setText(MASKED_PASSWORD);
                showPasswordCheckBox.setVisibility(View.GONE);
            }
        }
        editText.addTextChangedListener(isSsid ? ssidWatcher : passwordWatcher);
    }

    /**
     * Overlays the user's edits onto a request. STATE_PENDING changes only the duration. Otherwise
     * the SSID is taken from the field, the password switch off gives OPEN, a newly typed password
     * gives mixed WPA/WPA2 PSK, and an unchanged mask keeps the copied password and encryption. It
     * then hides the tips and save button, marks the request enabled and sets saveMode to
     * STATE_OFF.
     */
    private void setGuestWifiInfoByCase(GuestWifiInfo info) {
        Logger.info(TAG, "setGuestWifiInfoByCase: %d.", saveMode);
        if (saveMode == STATE_PENDING) {
            info.setDuration(getSelectedDuration());
        } else {
            info.setSsid(ssidEdit.getInputText());
            if (!passwordSwitch.isChecked()) {
                info.setEncrypt(EncryptMode.OPEN);
            } else if (!MASKED_PASSWORD.equals(passwordEdit.getInputText())) {
                info.setPassword(passwordEdit.getInputText());
                info.setEncrypt(EncryptMode.MIXD_WPA2_WPA_PSK);
            }
        }
        usernameTipLayout.setVisibility(View.GONE);
        passwordTipLayout.setVisibility(View.GONE);
        activity.updateRightButtonVisibility(View.GONE);
        ssidEdit.clearFocus();
        passwordEdit.clearFocus();
        info.setEnabled(true);
        saveMode = STATE_OFF;
    }

    /**
     * Queries device types for every visitor MAC; a null or empty list still sends a query, with
     * no MACs. Even on failure the partial results are bound to the list.
     */
    private void loadDeviceTypes(List<GuestNetworkInfo.VisitorDevice> visitorDevices) {
        List<String> macList = new ArrayList<>();
        if (visitorDevices != null && !visitorDevices.isEmpty()) {
            for (GuestNetworkInfo.VisitorDevice visitorDevice : visitorDevices) {
                macList.add(visitorDevice.getMac());
            }
        }
        DeviceTypeManager.getInstance().queryDeviceTypes(BaseSharedPreferences.getString("last_cloud_mac"), macList,
                new DeviceTypeManager.DeviceTypeCallback() {
                    @Override
                    public void onFailure(ActionException exception, List<DeviceTypeInfo> deviceTypeInfos,
                            List<String> failedMacs) {
                        bindDeviceTypes(deviceTypeInfos, visitorDevices);
                        Logger.error(TAG, exception.toString());
                    }

                    @Override
                    public void onSuccess(List<DeviceTypeInfo> deviceTypeInfos) {
                        bindDeviceTypes(deviceTypeInfos, visitorDevices);
                    }
                });
    }

    /**
     * The switch is set by code, so its listener only shows or hides the panel. The stored
     * password goes in without the watcher, which turns an empty one into the mask.
     */
    private void applyEncryptMode(EncryptMode encryptMode) {
        if (encryptMode == EncryptMode.OPEN) {
            passwordSwitch.setChecked(false);
            setPasswordPanelVisible(false);
        } else {
            passwordSwitch.setChecked(true);
            setPasswordPanelVisible(true);
            setTextWithoutWatcher(passwordEdit, guestWifiInfo.getPassword(), false);
        }
    }

    /**
     * A null mode leaves the switch unchanged.
     */
    private void updateSwitchFromMode(EncryptMode encryptMode) {
        if (encryptMode != null) {
            passwordSwitch.setChecked(encryptMode != EncryptMode.OPEN);
        }
    }

    /**
     * The time option dialog is built once with the preselection from getDurationOption, and this
     * fragment receives the chosen code through notice.
     */
    private void showOpenTimePicker() {
        if (timeOptionDialog == null) {
            int selected = getDurationOption();

            timeOptionDialog = new TimeOptionDialog(activity, selected)
                    .init()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false);
        }
        timeOptionDialog.setCallback(this);
        timeOptionDialog.show();
    }

    /**
     * Built once and reused, so a reopened input dialog keeps whatever state TwoOptInputDialog
     * holds. The two options become OPTION_FIRST (hours) and the other code (days) in notice.
     */
    private void showCustomTimeDialog() {
        if (customTimeDialog == null) {
            customTimeDialog = TwoOptInputDialog.build(activity)
                    .setTitle(getString(R.string.custom))
                    .setOptionText(getString(R.string.hour), getString(R.string.day))
                    .setEditBoxTip(getString(R.string.limit_value_only_num), MAX_CUSTOM_TIME_DIGITS)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false);
        }
        customTimeDialog.setCallback(this);
        customTimeDialog.show();
    }

    private void startCountDown(int remainSecond) {
        // 0 and -1 mean no countdown; callers show the "all" text for 0 themselves.
        if (remainSecond == 0 || remainSecond == NO_VALUE) {
            Logger.info(TAG, "remain seconds:%d", remainSecond);
            return;
        }

        // The long multiply keeps large second counts from overflowing int. The timer ticks once a
        // second, and callers cancel the previous timer before starting another.
        countDownTimer = new CountDownTimer(remainSecond * 1000L, 1000L) {
            @Override
            public void onFinish() {
                remainTimeView.setText(0 + BaseApplication.getInstance().getString(R.string.minute));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 93784 s left gives 3 minutes (1563 % 60), 2 hours (26 % 24) and
                // 1 day, shown as 1 day, 2 hours, 3 minutes. Leftover seconds are dropped, so 59 s
                // shows 0 minute, and exactly 1 hour uses the singular word.
                long second = millisUntilFinished / 1000;
                // 分
                long minutes = (second / 60) % 60;
                StringBuilder str = new StringBuilder();
                str.append(minutes)
                        .append(BaseApplication.getInstance()
                                .getString(minutes > 1 ? R.string.minutes : R.string.minute));
                // 时
                long hours = (second / 60 / 60) % 24;
                String hoursStr = "";
                if (hours > 1) {
                    hoursStr = hours + BaseApplication.getInstance().getString(R.string.hours);
                } else if (hours == 0) {
                    hoursStr = "";
                } else {
                    hoursStr = hours + BaseApplication.getInstance().getString(R.string.hour);
                }
                // 天
                long days = (second / 60 / 60 / 24);
                if (days >= 1) {
                    remainTimeView.setText(
                            (days + BaseApplication.getInstance().getString(days > 1 ? R.string.days : R.string.day))
                                    + hoursStr + str);
                } else {
                    remainTimeView.setText(hoursStr + str);
                }
            }
        }.start();
    }

    /**
     * Sets up the switch listeners and the two watchers, which show the save button on any edit
     * that gets through. The watchers are kept in fields so setTextWithoutWatcher can remove them,
     * which is why this must run before any text is set by code.
     */
    private void bindListeners() {
        guestNetworkSwitch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onGuestNetworkToggled(compoundButton, isChecked));
        passwordSwitch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onPasswordSwitchChanged(compoundButton, isChecked));
        ssidWatcher = new TextUtil.CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                activity.updateRightButtonVisibility(View.VISIBLE);
            }
        };
        passwordWatcher = new TextUtil.CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (skipFirstTextChange) {
                    skipFirstTextChange = false;
                } else {
                    activity.updateRightButtonVisibility(View.VISIBLE);
                }
            }
        };

        ssidEdit.addTextChangedListener(ssidWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        bindFocusListeners();
    }

    /**
     * Sets the default state of the page before any listener is attached: password masked,
     * password switch off and panel hidden, master switch on. Setting the master switch here
     * triggers no toggle handler because bindListeners runs afterwards.
     */
    private void initViews() {
        ssidEdit.setCustomSelectionActionModeCallback(new EditTextActionModeCallback());
        passwordEdit.setCustomSelectionActionModeCallback(new EditTextActionModeCallback());
        SecurityViewHelper.applySecurityEditText(passwordEdit.getEdtInput());

        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onShowPasswordChanged(compoundButton, isChecked));

        passwordPanel.setVisibility(View.GONE);
        passwordSwitch.setChecked(false);
        guestNetworkSwitch.setChecked(true);
        ssidEdit.setPadding(ZERO, ZERO, ZERO, ZERO);
        passwordEdit.setPadding(ZERO, ZERO, ZERO, ZERO);
        openTimeLayout.setOnClickListener(this);

        // Any inserted chunk that contains an emoji is dropped whole, so pasting a word with one
        // emoji in it inserts nothing.
        ssidEdit.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
            Matcher matcher = AppConstants.EMOJI_PATTERN.matcher(source);
            return matcher.find() ? "" : source;
        } });
    }

    /**
     * Enabling shows the visitor list and opens the password panel only if the password switch is
     * on. Disabling hides the tips, list, panel and save button and greys the texts; the master
     * switch itself stays usable.
     */
    private void setControlsEnabled(boolean enabled) {
        passwordSwitch.setEnabled(enabled);
        openTimeLayout.setEnabled(enabled);
        ssidEdit.setEnabled(enabled);
        passwordEdit.setEnabled(enabled);
        ssidLabel.setTextColor(
                activity.getColor(
                        enabled ? R.color.text_gray_v3 : R.color.text_black_40_v3));
        passwordLabel.setTextColor(
                activity.getColor(
                        enabled ? R.color.text_gray_v3 : R.color.text_black_40_v3));

        if (enabled) {
            listDivider.setVisibility(View.VISIBLE);
            visitorListView.setVisibility(View.VISIBLE);
            openTimeWordView.setTextColor(Color.BLACK);
            remainTimeView.setTextColor(activity.getColor(
                    R.color.text_gray_v3));
            ssidEdit.setTextColor(Color.BLACK);
            passwordEdit.setTextColor(Color.BLACK);
            passwordPanel.setVisibility(passwordSwitch.isChecked() ? View.VISIBLE : View.GONE);
        } else {
            usernameTipLayout.setVisibility(View.GONE);
            passwordTipLayout.setVisibility(View.GONE);
            listDivider.setVisibility(View.GONE);
            visitorListView.setVisibility(View.GONE);
            passwordPanel.setVisibility(View.GONE);

            activity.updateRightButtonVisibility(View.GONE);

            openTimeWordView.setTextColor(
                    activity.getColor(R.color.btn_border_gray_v3));
            remainTimeView.setTextColor(
                    activity.getColor(R.color.btn_border_gray_v3));
            ssidEdit.setTextColor(
                    activity.getColor(R.color.btn_border_gray_v3));
        }
    }

    /**
     * Turning on a network that has never been named gives it the default name for its band with
     * no password. The 5 GHz band asks for confirmation first, and cancelling unchecks the switch.
     * Turning off sends a close request only while the network is known to be on; otherwise the
     * controls are just disabled.
     */
    private void onToggleGuestNetwork(boolean isChecked) {
        if (isChecked) {
            if (guestWifiInfo.getSsid().equals("")) {
                guestWifiInfo.setSsid(radioType == RadioType.G5 ? DEFAULT_SSID_5G : DEFAULT_SSID);
                guestWifiInfo.setEncrypt(EncryptMode.OPEN);
            }

            if (radioType == RadioType.G5) {
                DialogUtil.showCommonDialog(
                        activity,
                        getString(R.string.notice),
                        getString(R.string.save_register),
                        new AppCommonDialog.OnClickResultCallback() {
                            @Override
                            public void confirm() {
                                saveGuestWifiInfo();
                            }

                            @Override
                            public void cancel() {
                                guestNetworkSwitch.setChecked(false);
                            }
                        });
            } else {
                saveGuestWifiInfo();
            }
        } else if (wifiEnabledState == STATE_ON) {
            closeGuestNetwork();
        } else {
            setControlsEnabled(false);
        }
    }

    /**
     * Redraws the page right after a successful open. Unlike updateViewsForState it neither fills
     * in a default SSID nor touches the master switch. saveGuestWifiInfo sent remainSec 0, so the
     * remaining-time text shows the "all" string rather than a countdown.
     */
    private void updateViewsForOpenState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        ssidEdit.clearFocus();
        passwordEdit.clearFocus();

        if (wifiEnabledState == STATE_ON) {
            setControlsEnabled(true);
            visitorCountView.setVisibility(View.VISIBLE);
            int countDownTimerSecond = guestWifiInfo.getRemainSec();
            // When remainSec is -1, the remaining minutes are converted: 30 minutes gives 1800 s.
            if (countDownTimerSecond == NO_VALUE) {
                countDownTimerSecond = guestWifiInfo.getRemaining() * SECONDS_PER_MINUTE;
            }
            durationMinutes = guestWifiInfo.getDuration();
            if (countDownTimerSecond != 0) {
                startCountDown(countDownTimerSecond);
            } else {
                remainTimeView.setText(getResources().getString(R.string.visitor_network_all));
            }

            if (guestWifiInfo.getSsid() != null) {
                setTextWithoutWatcher(ssidEdit, guestWifiInfo.getSsid(), true);
            }
            if (guestWifiInfo.getEncrypt() != null) {
                EncryptMode encryptMode = guestWifiInfo.getEncrypt();
                applyEncryptMode(encryptMode);
            }
        } else {
            setControlsEnabled(false);

            remainTimeView.setText(getResources().getString(R.string.visitor_network_all));
            visitorList.clear();
            visitorCountView.setText(String.format(Locale.ENGLISH, "%d", visitorList.size()));
            visitorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the page after every server read and after a close. It cancels any running countdown
     * and fills an empty SSID with the band default directly in guestWifiInfo, so a later save
     * sends that name.
     */
    private void updateViewsForState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        ssidEdit.clearFocus();
        passwordEdit.clearFocus();

        if (TextUtils.isEmpty(guestWifiInfo.getSsid())) {
            guestWifiInfo.setSsid((radioType == RadioType.G5) ? DEFAULT_SSID_5G : DEFAULT_SSID);
        }
        setTextWithoutWatcher(ssidEdit, guestWifiInfo.getSsid(), true);

        if (wifiEnabledState == STATE_ON) {
            int timerSeconds = -1;
            setControlsEnabled(true);
            visitorCountView.setVisibility(View.VISIBLE);
            // Same fallback as after opening: a remainSec of -1 gives remaining × 60, and 0 shows
            // the "all" text instead of a countdown.
            timerSeconds = guestWifiInfo.getRemainSec();
            if (timerSeconds == NO_VALUE) {
                timerSeconds = guestWifiInfo.getRemaining() * SECONDS_PER_MINUTE;
            }
            durationMinutes = guestWifiInfo.getDuration();
            if (timerSeconds != ZERO) {
                startCountDown(timerSeconds);
            } else {
                remainTimeView.setText(activity.getString(R.string.visitor_network_all));
            }

            if (guestWifiInfo.getEncrypt() != null) {
                EncryptMode encryptMode = guestWifiInfo.getEncrypt();
                applyEncryptMode(encryptMode);
            }
        } else {
            setControlsEnabled(false);
            // This runs the toggle listener with false; wifiEnabledState is already STATE_OFF
            // here, so it only disables the controls again and sends no close request.
            guestNetworkSwitch.setChecked(false);

            remainTimeView.setText(getResources().getString(R.string.visitor_network_all));
            this.visitorList.clear();
            this.visitorCountView.setText(String.format(Locale.ENGLISH, "%d", visitorList.size()));
            visitorAdapter.notifyDataSetChanged();
        }
    }

    private void setPasswordPanelVisible(boolean visible) {
        passwordPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the current settings with enabled false. With multi-band support the page's SSID index
     * is written; without it the radio-type flag is cleared.
     */
    private void closeGuestNetwork() {
        activity.showWaitingScreen();
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        guestWifiInfo.setEnabled(false);
        if (FeatureCapability.getInstance().isMultiBandGuestWifi()) {
            guestWifiInfo.setSsidIndex(ssidIndex);
        } else {
            guestWifiInfo.setRaidoTypeEnable(false);
        }
        guestWifiInfo.setRadioType(radioType);
        controllerService.setGuestWifiInfo(cloudMac, guestWifiInfo,
                new com.huawei.netopen.mobile.sdk.Callback<SetGuestWifiInfoResult>() {
                    @Override
                    public void handle(SetGuestWifiInfoResult result) {
                        // On success the page is redrawn as closed and the pending refresh message
                        // is removed, which ends the loop until the network is opened again.
                        if (result.isSuccess()) {
                            wifiEnabledState = STATE_OFF;
                            updateViewsForState();
                            if (refreshHandler.hasMessages(MSG_REFRESH)) {
                                refreshHandler.removeMessages(MSG_REFRESH);
                            }
                        } else {
                            ToastUtils.show(activity, getResources().getString(R.string.guest_network_close_failed));
                        }
                        activity.dismissWaitingScreen();
                    }

                    @Override
                    public void exception(ActionException exception) {
                        activity.dismissWaitingScreen();
                        ToastUtils.show(activity, getResources().getString(R.string.net_conn_failed));
                    }
                });
    }

    /**
     * A null answer becomes a disabled placeholder with an empty SSID and this page's index, so
     * later code can read guestWifiInfo without null checks.
     */
    private void setCurrentWifiInfo(GuestWifiInfo loadedInfo) {
        if (loadedInfo == null) {
            loadedInfo = new GuestWifiInfo();
            loadedInfo.setSsidIndex(ssidIndex);
            loadedInfo.setEnabled(false);
            loadedInfo.setSsid("");
        }
        guestWifiInfo = loadedInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RELOAD
                && resultCode == Activity.RESULT_OK) {
            refreshGuestWifiInfo();
        }
    }

    @Override
    protected void initData() {
        Logger.info(TAG, "initData");
    }

    /**
     * Finds the views, sets their defaults, then binds listeners, in that order. visitorList is
     * created before the adapter that shares it, familyId is read before any save, and the first
     * settings read comes last because its callback touches every view.
     */
    @Override
    protected void initView(View v) {
        openTimeLayout = v.findViewById(R.id.set_wifi_open_time);
        passwordTipLayout = v.findViewById(R.id.ll_create_guest_network_passwords_tip);
        usernameTipLayout = v.findViewById(R.id.ll_create_guest_network_username_tip);
        listDivider = v.findViewById(R.id.v_sta_list_line);
        openTimeWordView = v.findViewById(R.id.tv_open_time_word);
        usernameTipLayout.setVisibility(View.GONE);
        passwordTipLayout.setVisibility(View.GONE);
        ssidLabel = v.findViewById(R.id.tv_guest_wifi_ssid);
        passwordLabel = v.findViewById(R.id.tv_guest_wifi_password);

        guestNetworkSwitch = v.findViewById(R.id.open_guest_network);
        passwordSwitch = v.findViewById(R.id.switch_create_guest_network_is_with_password);
        ssidEdit = v.findViewById(R.id.edit_create_guest_network_ssid);
        passwordPanel = v.findViewById(R.id.ll_create_guest_network_panel);
        passwordEdit = v.findViewById(R.id.edit_create_guest_network_password);
        remainTimeView = v.findViewById(R.id.tv_time);
        showPasswordCheckBox = v.findViewById(R.id.cb_create_guest_network_show_password);

        ssidEdit.setImageSrc(R.drawable.ic_close_circle);
        passwordEdit.setImageSrc(R.drawable.ic_close_circle);

        initViews();
        bindListeners();

        visitorList = new ArrayList<>();
        //头部view，用于显示设备数量
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.toggle_fre_device_list_header, null);
        visitorCountView = headerView.findViewById(R.id.tv_connect_device_num);

        visitorListView = v.findViewById(R.id.lv_network_visitor_show_devicelist);
        visitorListView.addHeaderView(headerView);
        // Pull-to-refresh removes the pending message and sends one at once, so it reloads
        // immediately and the 10 s cycle restarts from now rather than a second loop starting.
        visitorListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshHandler.removeMessages(MSG_REFRESH);
                refreshHandler.sendEmptyMessage(MSG_REFRESH);
            }

            @Override
            public void onLoadMore() {}
        });
        visitorAdapter = new VisitorDeviceAdapter(visitorList, activity);
        visitorListView.setAdapter(visitorAdapter);

        familyId = BaseSharedPreferences.getString("familyID");
        refreshGuestWifiInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_toggle;
    }

    /**
     * Clears every handler message and stops the countdown so no later tick touches the destroyed
     * views. The waiting screen is dismissed in case a request was still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.dismissWaitingScreen();
    }

    /**
     * Cancel callback of the input dialog; nothing was changed before the input, so there is
     * nothing to undo.
     */
    @Override
    public void cancel() {
        // no operation
    }

    /**
     * Setters used by newInstance; they must be called before the view is created.
     */
    public void setActivity(NetworkVisitorShowActivity activity) {
        this.activity = activity;
    }

    public void setRadioType(RadioType radioType) {
        this.radioType = radioType;
    }

    public void setSsidIndex(int ssidIndex) {
        this.ssidIndex = ssidIndex;
    }

    /**
     * Codes above TwoOptInputDialog.OPTION_SECOND come from the time option dialog: 3 is five hours, 4 is one day, 5 is
     * forever. Code 6 is custom and opens the input dialog instead of saving. Lower codes come
     * from the custom input dialog, where 1 means the number is hours and anything else means
     * days.
     */
    @Override
    public boolean notice(int code, String data) {
        if (code > TwoOptInputDialog.OPTION_SECOND) {
            switch (code) {
                case TimeOptionDialog.CODE_FIVE_HOURS:
                    selectedTimeOption = OPTION_FIVE_HOURS;
                    break;

                case TimeOptionDialog.CODE_ONE_DAY:
                    selectedTimeOption = OPTION_ONE_DAY;
                    break;

                case TimeOptionDialog.CODE_FOREVER:
                    selectedTimeOption = OPTION_FOREVER;
                    break;

                case TimeOptionDialog.CODE_CUSTOM:
                    selectedTimeOption = OPTION_CUSTOM;
                    timeOptionDialog.dismiss();
                    showCustomTimeDialog();
                    return true;

                default:
                    break;
            }

            saveMode = STATE_PENDING;
            showSaveConfirmDialog();
            return true;
        }

        // Blank or 0 input is rejected with a toast, and non-numeric text is caught below. Both
        // return false and leave saveMode unchanged.
        try {
            if (StringUtils.isBlank(data) || Integer.parseInt(data) == ZERO) {
                ToastUtils.show(activity, R.string.input_not_blank);
                return false;
            }

            // Converts to minutes: 5 hours gives 5 × 60 = 300, and 2 days gives 2 × 1440 = 2880.
            int value = Integer.parseInt(data);
            if (code == TwoOptInputDialog.OPTION_FIRST) {
                customMinutes = value * SECONDS_PER_MINUTE;
            } else {
                customMinutes = value * MINUTES_ONE_DAY;
            }
        } catch (NumberFormatException exception) {
            Logger.error(TAG, "NumberFormatException");
            return false;
        }

        // A duration-only save skips validateInput, and setGuestWifiInfoByCase then changes only
        // the duration.
        saveMode = STATE_PENDING;
        showSaveConfirmDialog();
        return true;
    }

    /**
     * Ignores clicks until the first read has set guestWifiInfo, because the time picker reads its
     * duration.
     */
    @Override
    public void onClick(View view) {
        if (guestWifiInfo == null) {
            Logger.info(TAG, "mGuestWifiInfo == null");
            return;
        }
        if (view.getId() == R.id.set_wifi_open_time) {
            showOpenTimePicker();
        }
    }

    /**
     * Asks for confirmation of any save: a field edit, a new duration or turning the password off.
     * The validation toast stops it early, and confirming starts the fetch-then-save sequence
     * through loadGuestWifiInfo.
     */
    public void showSaveConfirmDialog() {
        // 先对数据进行校验
        if (validateInput()) {
            return;
        }
        String ssid = ssidEdit.getInputText();
        char[] password = passwordEdit.getInputText().toCharArray();

        String confirmMessage = getString(R.string.save_register);
        // 密码与ssid相同或复杂度不足时追加提示
        if (passwordSwitch.isChecked() && saveMode != STATE_PENDING) {
            if (Arrays.equals(password, ssid.toCharArray()) || !PasswordUtil.isComplex(password)) {
                confirmMessage = getString(R.string.checked_pw_complex) + "\n\n" + getString(R.string.save_register);
            }
        }

        // The password copy is wiped before the dialog is shown, since only the warning decision
        // needed it.
        SafeCleanPwdUtil.clearPwdChars(password);

        DialogUtil.showCommonDialog(
                activity,
                getString(R.string.notice),
                confirmMessage,
                new AppCommonDialog.OnClickResultCallback() {
                    // 取消关闭密码时，恢复密码开关
                    @Override
                    public void cancel() {
                        // STATE_PASSWORD_OFF marks a pending switch-off of the password. Cancelling puts the
                        // switch back and leaves saveMode at STATE_OFF. That setChecked call is
                        // not a press, so the listener only shows the panel.
                        if (saveMode == STATE_PASSWORD_OFF) {
                            saveMode = STATE_OFF;
                            passwordSwitch.setChecked(true);
                        }
                    }

                    // 确定的话，直接重新加载，保存，然后更新视图
                    @Override
                    public void confirm() {
                        loadGuestWifiInfo();
                    }
                });
    }

    /**
     * Handles every plain read of the settings. Results that arrive after the host screen is
     * destroyed are dropped before any view is touched.
     */
    private class WifiStateCallback implements com.huawei.netopen.mobile.sdk.Callback<GuestWifiInfo> {

        @Override
        public void handle(GuestWifiInfo guestWifiInfo) {
            if (activity.isDestroyed()) {
                return;
            }

            // An enabled network also starts a visitor load with a waiting screen; that load's
            // first success starts the refresh loop.
            setCurrentWifiInfo(guestWifiInfo);
            if (ToggleFreBaseFragment.this.guestWifiInfo.isEnabled()) {
                wifiEnabledState = STATE_ON;
                ToggleFreBaseFragment.this.guestWifiInfo = guestWifiInfo;
                loadVisitorList(true, false);
            } else {
                wifiEnabledState = STATE_OFF;
            }

            updateViewsForState();

            // Only the first result syncs the password switch from the encryption. The panel shows
            // only when the network is on and the switch is on, and later reads leave the switch
            // to applyEncryptMode.
            if (!initialLoaded) {
                EncryptMode encryptMode = ToggleFreBaseFragment.this.guestWifiInfo.getEncrypt();
                updateSwitchFromMode(encryptMode);
                passwordPanel.setVisibility(
                        !ToggleFreBaseFragment.this.guestWifiInfo.isEnabled() || !passwordSwitch.isChecked() ? View.GONE
                                : View.VISIBLE);
            }
            activity.dismissWaitingScreen();
            initialLoaded = true;
        }

        /**
         * On a failed read the page falls back to a disabled network with the band's default SSID.
         * Direct setText on the SSID runs the watcher and shows the save button, but
         * updateViewsForState then disables the controls and hides it again. The error toast
         * appears only without multi-band support.
         */
        @Override
        public void exception(ActionException exception) {
            Logger.error(TAG, "getGuestWifiInfo exception: %s, message: %s", exception.getErrorCode(),
                    exception.getErrorMessage());
            wifiEnabledState = STATE_OFF;
            guestWifiInfo = new GuestWifiInfo();
            guestWifiInfo.setSsidIndex(ssidIndex);
            guestWifiInfo.setEnabled(false);
            guestWifiInfo.setSsid((radioType == RadioType.G5) ? DEFAULT_SSID_5G : DEFAULT_SSID);
            ssidEdit.setText(guestWifiInfo.getSsid());
            if (!FeatureCapability.getInstance().isMultiBandGuestWifi()) {
                ToastUtils.show(activity, ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
            }
            updateViewsForState();
            activity.dismissWaitingScreen();
            initialLoaded = true;
        }
    }

    /**
     * Callback of the fetch that starts a save. Success passes the server copy on and leaves the
     * waiting screen for saveGuestWifiSettings to dismiss. Failure dismisses it and shows the
     * error, leaving saveMode as the dialogs set it.
     */
    private class InitialWifiInfoCallback implements com.huawei.netopen.mobile.sdk.Callback<GuestWifiInfo> {

        @Override
        public void handle(GuestWifiInfo guestWifiInfo) {
            saveGuestWifiSettings(guestWifiInfo);
        }

        @Override
        public void exception(ActionException e) {
            Logger.error(TAG, e.getErrorMessage());
            activity.dismissWaitingScreen();
            ToastUtils.show(activity, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
        }
    }
}
