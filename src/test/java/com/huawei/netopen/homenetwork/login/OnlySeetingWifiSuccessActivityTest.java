/*
 * Tests both generations of the screen that waits to join a newly set Wi-Fi network. Each test
 * passes an SDK WifiInfo holding the target SSID and password, plus the onlyResetPsd flag. It sets
 * the shadow WifiManager's current connection to a named network, then advances the main looper
 * clock so the screen's timed checks run. The outcomes covered are these: the success screen when
 * the SSIDs match; nothing after cancel; the saved network, Wi-Fi settings and then an error
 * message after repeated failures; and settings opened at once in reset mode.
 */
package com.huawei.netopen.homenetwork.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.common.utils.RestUtil;
import com.huawei.netopen.homenetwork.versiontwo.OnlySeetingWifiSuccessVtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import jordan.umniah.uconnect.R;

/**
 * login.OnlySeetingWifiSuccessActivity (v1) and versiontwo.OnlySeetingWifiSuccessVtActivity (v2).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlySeetingWifiSuccessActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * This is Robolectric's shadowed WifiManager, so the connection info and configured networks
     * can be set and read without real hardware.
     */
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    /**
     * The SDK's WifiInfo is written out in full because android.net.wifi.WifiInfo is imported
     * under the same simple name.
     */
    private Intent intent(Class<?> screen, String ssid, boolean onlyResetPsd) {
        com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo wifi =
            new com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo();
        wifi.setSsid(ssid);
        wifi.setPassword("secret-key");
        return new Intent(context, screen).putExtra("wifiInfo", wifi).putExtra("onlyResetPsd", onlyResetPsd);
    }

    private void joined(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports SSIDs wrapped in double quotes, so "NewNet" is stored as "\"NewNet\"".
        // COMPLETED marks the association as finished.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /**
     * idleFor moves the main looper clock forward and runs every delayed task that falls due
     * within the window.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void onTheSsidOpensTheSuccessScreen() {
        joined("NewNet");
        OnlySeetingWifiSuccessActivity activity =
            Robolectric.buildActivity(OnlySeetingWifiSuccessActivity.class, intent(OnlySeetingWifiSuccessActivity.class,
                "NewNet", false)).setup().get();

        // The register step is saved during setup, before any timed check has run.
        assertEquals("install_ap", BaseSharedPreferences.getString(RestUtil.PreferenceKeys.KEY_REGISTER_STEP));
        wait(5);
        assertEquals(OnlyConnectWifiSuccessActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledBeforeTheCheckOpensNothing() {
        joined("NewNet");
        ActivityController<OnlySeetingWifiSuccessActivity> controller = Robolectric.buildActivity(
            OnlySeetingWifiSuccessActivity.class, intent(OnlySeetingWifiSuccessActivity.class, "NewNet", false)).setup();
        // After one second, before the first check is due, the screen is cancelled and destroyed.
        // The following five seconds must then start nothing.
        wait(1);
        controller.get().findViewById(R.id.iv_cancel).performClick();
        controller.pause().stop().destroy();
        wait(5);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void notJoinedTriesForFifteenSecondsThenShowsTheError() {
        joined("OtherNet");
        ActivityController<OnlySeetingWifiSuccessVtActivity> controller = Robolectric.buildActivity(
            OnlySeetingWifiSuccessVtActivity.class, intent(OnlySeetingWifiSuccessVtActivity.class, "NewNet", false)).setup();
        OnlySeetingWifiSuccessVtActivity activity = controller.get();

        // Sixteen seconds covers the whole retry window. By then the screen has added the target
        // network, quoted, to the configured list and opened Wi-Fi settings.
        wait(16);
        assertTrue(wifiManager.getConfiguredNetworks().stream().anyMatch(c -> "\"NewNet\"".equals(c.SSID)));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A pause and resume stands for returning from settings. Three seconds later the bottom
        // bar and the error text, formatted with the SSID, are shown.
        controller.pause().resume();
        wait(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(context.getString(R.string.only_setting_wifi_connect_error, "NewNet"),
            ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void resetPasswordModeOpensWifiSettings() {
        // No joined() call is made: in reset mode the screen opens Wi-Fi settings after a short
        // wait whatever the current connection is.
        OnlySeetingWifiSuccessActivity activity =
            Robolectric.buildActivity(OnlySeetingWifiSuccessActivity.class, intent(OnlySeetingWifiSuccessActivity.class,
                "NewNet", true)).setup().get();

        wait(3);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
