/*
 * Tests the screen that looks for a gateway on the current network, using Robolectric shadows to
 * set the Wi-Fi connection, location switch and permissions. onWifi and locationOn must run before
 * launch(), because the screen reads that state when it starts. The stub server's lanSearch list
 * decides the outcome. With entries, the screen forwards to OnlyConnectNormalVtActivity. With the
 * list cleared, it names the joined network, asks for location settings, or points to Wi-Fi
 * settings.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class OnlyConnectErrorVtActiviyTest {
    private StubServer server;

    private Context context;

    @Before
    public void setUp() {
        server = Stub.start();
        context = RuntimeEnvironment.getApplication();
    }

    private void onWifi(String ssid) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi; the SSID is set separately on the Wi-Fi
        // manager's connection info.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private void locationOn(boolean on) {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
    }

    private OnlyConnectErrorVtActiviy launch() {
        // The replace extra is passed on to the next screen, which the first test checks.
        Intent intent = new Intent(context, OnlyConnectErrorVtActiviy.class).putExtra("replace", "old.user");
        return Robolectric.buildActivity(OnlyConnectErrorVtActiviy.class, intent).setup().get();
    }

    private static String hint(OnlyConnectErrorVtActiviy activity) {
        return ((TextView) activity.findViewById(R.id.tv_description)).getText().toString();
    }

    @Test
    public void foundGatewayOpensTheNextStepWithItsExtras() {
        onWifi("HomeNet");
        OnlyConnectErrorVtActiviy activity = launch();

        // The search runs after setup, so the test polls until an activity has been started and
        // then takes it.
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyConnectNormalVtActivity.class.getName(), next.getComponent().getClassName());
        // ontType, initConfigStatus; and isSupportNoVerifyBindOnt describe the gateway the search
        // found; fromWhere is always sent as true here.
        assertEquals("HN8255Ws", next.getStringExtra("ontType"));
        assertEquals("Done", next.getStringExtra("initConfigStatus;"));
        assertTrue(next.getBooleanExtra("isSupportNoVerifyBindOnt", false));
        assertEquals("old.user", next.getStringExtra("replace"));
        assertTrue(next.getBooleanExtra("fromWhere", false));
        // The MAC of the gateway found is also stored under LOCAL_ONT_MAC.
        assertEquals("00:E0:FC:12:34:56", BaseSharedPreferences.getString("LOCAL_ONT_MAC"));
    }

    @Test
    public void noGatewayNamesTheJoinedNetwork() {
        // Emptying lanSearch makes the search find no gateway.
        server.state().getJSONArray("lanSearch").clear();
        // The SSID is given in quotes, yet the hint shows it without them, so the screen strips
        // the quotes.
        onWifi("\"CafeNet\"");
        locationOn(true);
        // Location is switched on and fine location permission granted before launch, so the
        // screen can read the SSID.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OnlyConnectErrorVtActiviy activity = launch();

        // Polls until the name appears, then compares the whole formatted string.
        Stub.waitFor(() -> hint(activity).contains("CafeNet"));
        assertEquals(context.getString(R.string.no_connect_hw_wifi_tip, "CafeNet"), hint(activity));
    }

    @Test
    public void noGatewayWithLocationOffAsksToOpenLocationSettings() {
        server.state().getJSONArray("lanSearch").clear();
        onWifi("CafeNet");
        // With location off and no gateway found, the screen shows a dialog instead of the network
        // hint.
        locationOn(false);
        OnlyConnectErrorVtActiviy activity = launch();

        Stub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main thread before the started intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result, so it is read from the for-result queue.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void withoutWifiNextOpensWifiSettings() {
        // onWifi is not called, so the active network is not Wi-Fi, and the hint is already set
        // when setup returns.
        OnlyConnectErrorVtActiviy activity = launch();

        assertEquals(context.getString(R.string.no_connect_wifi_tip), hint(activity));
        activity.findViewById(R.id.tv_next).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    }
}
