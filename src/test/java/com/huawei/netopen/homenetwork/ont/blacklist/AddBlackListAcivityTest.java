/*
 * Exercises AddBlackListAcivity, the screen that offers a gateway's LAN devices for blacklisting,
 * against the server started in setUp. Each test opens the screen through open(), which passes the
 * current blacklist size as the "BlackList" extra and waits until the device list fills. It then
 * drives the screen with select() and submit() and checks the toast, the result code and the
 * server's blacklist array. The gateway is picked by the "last_cloud_mac" preference, and
 * server.state() is read and changed directly, so entries a test adds are what the screen fetches
 * next.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class AddBlackListAcivityTest {
    /**
     * MAC of the gateway under test; it is both the value of the preference the app reads and the
     * key of the per-gateway arrays in server.state().
     */
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        // Runs after Stub.start() so the screen asks about this gateway's data; blacklist() reads
        // the array under the same key.
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
    }

    private JSONArray blacklist() {
        // Tests read this array and also add to it, relying on the server answering later requests
        // from the same state.
        return server.state().getJSONObject("blacklist").getJSONArray(GATEWAY);
    }

    /** Opens the screen as BlackListActivity does and waits for the offered devices. */
    private AddBlackListAcivity open(int existing) {
        // The extra tells the screen how many entries already exist: open(7) leaves room for one
        // more under the limit of 8, and open(0) claims none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBlackListAcivity.class).putExtra("BlackList", existing);
        AddBlackListAcivity activity = Robolectric.buildActivity(AddBlackListAcivity.class, intent).setup().get();
        // The device list arrives asynchronously, so an immediate check would see an empty list.
        Stub.waitFor(() -> list(activity).getCount() > 0);
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_device_list);
    }

    /** Taps the offered device with this name. */
    private static void select(Activity activity, String name) {
        ListView listView = list(activity);
        // Matches rows by LanDevice name and clicks the first match; an AssertionError is thrown
        // when no offered row has the name.
        for (int i = 0; i < listView.getCount(); i++) {
            if (name.equals(((LanDevice) listView.getItemAtPosition(i)).getName())) {
                listView.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("not offered: " + name);
    }

    private static void submit(Activity activity) {
        // The right-hand text of the top bar serves as the submit button.
        activity.findViewById(R.id.tv_topwhite_righttext).performClick();
    }

    @Test
    public void offersFreeDevicesAndBlacklistsTheSelection() {
        AddBlackListAcivity activity = open(2);
        // Neither the access point nor the two blacklisted devices are offered.
        int lanDevices = server.state().getJSONObject("lanDevices").getJSONArray(GATEWAY).size();
        // Three fewer than the gateway's LAN devices: the access point plus the two blacklisted
        // devices that open(2) reports.
        assertEquals(lanDevices - 3, list(activity).getCount());
        submit(activity);
        // Submitting with nothing selected only shows the select-equipment toast.
        assertEquals(activity.getString(R.string.select_equipment), ShadowToast.getTextOfLatestToast());

        select(activity, "Kids laptop");
        submit(activity);
        // Once the gateway accepts the addition the screen finishes with RESULT_OK, which is what
        // makes BlackListActivity reload.
        Stub.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new entry lands at index 2, after the two existing ones.
        assertEquals("A4:5E:60:44:55:66", blacklist().getJSONObject(2).getString("mac"));
    }

    @Test
    public void thisPhoneIsBlacklistedOnlyAfterConfirming() throws UnknownHostException {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.10"));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        AddBlackListAcivity activity = open(2);
        select(activity, "Lab phone");
        submit(activity);
        // Still 2 entries: choosing this phone opens a confirmation dialog instead of sending the
        // request.
        assertEquals(2, blacklist().size());

        // Only the positive button sends the addition; the screen then finishes and the gateway
        // holds 3 entries.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.waitFor(activity::isFinishing);
        assertEquals(3, blacklist().size());
    }

    @Test
    public void selectionStopsAtTheLimitAndTheGatewaysLimitErrorIsShown() {
        // Told of 7 existing entries, the screen accepts one selection and refuses the second with
        // the limit toast, so 7 + 1 = 8 is the most it allows.
        AddBlackListAcivity capped = open(7);
        select(capped, "Kids laptop");
        select(capped, "Printer");
        assertEquals(capped.getString(R.string.maximum_of_8_blacklist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((DeviceSelectAdapter) list(capped).getAdapter()).getSelectedDevices().size());

        // The gateway holds 7 entries although the screen was told of none.
        for (int i = blacklist().size(); i < 7; i++) {
            JSONObject entry = new JSONObject();
            // i stays below 7, so the suffix is always one digit and every MAC is well formed and
            // distinct.
            entry.put("mac", "02:00:00:00:00:0" + i);
            blacklist().add(entry);
        }
        // Clears the earlier limit toast so the wait below sees only a toast raised by this
        // submit.
        ShadowToast.reset();
        AddBlackListAcivity activity = open(0);
        select(activity, "Kids laptop");
        select(activity, "Printer");
        submit(activity);
        // The gateway's refusal arrives asynchronously; after it the error toast shows, the screen
        // stays open and the server still holds 7.
        Stub.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.maximum_of_8_blacklist), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing() && blacklist().size() == 7);
    }
}
