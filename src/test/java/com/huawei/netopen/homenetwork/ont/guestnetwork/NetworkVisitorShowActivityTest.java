/*
 * Drives the guest Wi-Fi screen through its jobs: one tab per guest band, each tab's settings,
 * switching guest Wi-Fi on and off, checking and saving SSID and password, setting the open
 * duration, and listing visitors with periodic refresh. launch() lets
 * NetworkVisitorShowActivity.launch build the intent from a plain activity, then runs that intent
 * through setup. Tabs live in a ViewPager2 whose fragments are found by the tag "f" plus position;
 * tab() selects one and waits until its SSID field is filled. Assertions read the screen's views
 * and the server's "guestWifi", "lanDevices" and "wlanSsids" arrays for GATEWAY, which tests also
 * change.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.module.core.feature.FeatureCapability;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

/**
 * The guest Wi-Fi screen from its launch(Context), against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkVisitorShowActivityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
        // familyID 1001 also forms the preference key under which a saved guest SSID is kept,
        // checked in job 4 as "guest_network_ssid_1001".
        BaseSharedPreferences.setString("familyID", "1001");
    }

    /** Starts the screen as launch(Context) asks for it, from a screen of the app. */
    private NetworkVisitorShowActivity launch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller only records the started intent; that intent is taken back to build the real
        // screen.
        NetworkVisitorShowActivity.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(NetworkVisitorShowActivity.class, intent).setup().get();
    }

    /** The gateway's capabilities are known (as after the app's first question). */
    private static void capabilitiesKnown() {
        // FeatureCapability is a shared instance filled from the gateway's answers; tests that
        // expect a 5 GHz tab wait for multi-band guest Wi-Fi before launching.
        Stub.waitFor(() -> FeatureCapability.getInstance().isMultiBandGuestWifi());
    }

    /** The tab's fragment, once its guest Wi-Fi is shown. */
    private static Fragment tab(NetworkVisitorShowActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.pager_toggle_frequency)).setCurrentItem(position, false);
        Stub.waitFor(() -> {
            // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which
            // here is the position.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            // A non-empty SSID field shows that the band's settings have been loaded and bound to
            // the views.
            return fragment != null && fragment.getView() != null
                && !text(fragment, R.id.edit_create_guest_network_ssid).isEmpty();
        });
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static boolean checked(Fragment fragment, int id) {
        return ((CompoundButton) fragment.getView().findViewById(id)).isChecked();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void setText(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** Answers the latest question dialog (Cancel or OK) and gives its message. */
    private static String answer(boolean ok) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click because clicking a button dismisses the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        return message;
    }

    private static void toastIs(int id) {
        assertEquals(string(id), ShadowToast.getTextOfLatestToast());
    }

    private static VisitorDeviceAdapter visitors(Fragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.lv_network_visitor_show_devicelist);
        // The list carries header views, so its adapter is a HeaderViewListAdapter wrapped around
        // VisitorDeviceAdapter.
        return (VisitorDeviceAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** One shown visitor row. */
    private static View row(Fragment fragment, int position) {
        // Renders the row straight from the adapter so its texts and icons can be checked without
        // scrolling the list.
        return visitors(fragment).getView(position, null, fragment.getView().findViewById(R.id.lv_network_visitor_show_devicelist));
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowIcon(View row, int id) {
        // Gives the resource id the drawable was created from, so icons compare directly with
        // R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private JSONObject band(int index) {
        // Bands are matched by ssidIndex, not array order: job 3 uses 6 for the 5 GHz band and job
        // 4 uses 2 for 2.4 GHz.
        for (Object band : server.state().getJSONObject("guestWifi").getJSONArray(GATEWAY)) {
            if (((JSONObject) band).getIntValue("ssidIndex") == index) {
                return (JSONObject) band;
            }
        }
        throw new AssertionError("no band " + index);
    }

    @Test
    public void job1OneTabPerBandTheGatewayReports() {
        // A gateway without guest SSID indexes: the one 2.4 GHz tab, no tab strip.
        BaseSharedPreferences.setString("last_cloud_mac", "00:E0:FC:65:43:21");
        NetworkVisitorShowActivity first = launch();
        assertEquals(View.GONE, first.findViewById(R.id.tl_toggle_frequency).getVisibility());
        assertEquals(1, ((ViewPager2) first.findViewById(R.id.pager_toggle_frequency)).getAdapter().getItemCount());
        first.finish();

        // Switching back to GATEWAY and waiting for its capabilities before the second launch
        // makes the screen build both band tabs.
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        TabLayout bands = activity.findViewById(R.id.tl_toggle_frequency);
        // Tabs are added asynchronously once the band list arrives, so the count is waited for.
        Stub.waitFor(() -> bands.getTabCount() == 2);
        assertEquals(View.VISIBLE, bands.getVisibility());
        assertEquals(string(R.string.wifi_24g), bands.getTabAt(0).getText());
        assertEquals(string(R.string.wifi_5g), bands.getTabAt(1).getText());
        assertTrue(activity.hasFiveGhz());
    }

    @Test
    public void job2ATabShowsItsBandsGuestWifi() {
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        Fragment band24 = tab(activity, 0);
        assertTrue(checked(band24, R.id.open_guest_network));
        assertEquals("Guest_WiFi", text(band24, R.id.edit_create_guest_network_ssid));
        assertTrue(checked(band24, R.id.switch_create_guest_network_is_with_password));
        // The stored password is never shown; the field holds six asterisks instead.
        assertEquals("******", text(band24, R.id.edit_create_guest_network_password));
        // The text shown when no duration limit is set, which job 5 reaches by sending duration 0.
        assertEquals(string(R.string.visitor_network_all), text(band24, R.id.tv_time));

        Fragment band5 = tab(activity, 1);
        assertFalse(checked(band5, R.id.open_guest_network));
        // The 5 GHz band starts off and shows ToggleFreBaseFragment's default 5 GHz SSID.
        assertEquals(ToggleFreBaseFragment.DEFAULT_SSID_5G, text(band5, R.id.edit_create_guest_network_ssid));
    }

    @Test
    public void job3TurningGuestWifiOnAndOffChangesTheGateway() {
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        Fragment band5 = tab(activity, 1);
        View ssid = band5.getView().findViewById(R.id.edit_create_guest_network_ssid);
        // While the band is off its SSID field is disabled; enabling the band enables it again.
        assertFalse(ssid.isEnabled());

        click(band5, R.id.open_guest_network);
        // Turning the band on first asks for confirmation, whereas turning it off below sends the
        // change with no dialog.
        assertEquals(string(R.string.save_register), answer(true));
        Stub.waitFor(ssid::isEnabled);
        assertTrue(band(6).getBooleanValue("enabled"));
        assertEquals(ToggleFreBaseFragment.DEFAULT_SSID_5G, band(6).getString("ssid"));

        click(band5, R.id.open_guest_network);
        Stub.waitFor(() -> !ssid.isEnabled());
        assertFalse(band(6).getBooleanValue("enabled"));

        // The gateway refuses a guest SSID that one of its own SSIDs already has.
        server.state().getJSONObject("wlanSsids").getJSONArray(GATEWAY).getJSONObject(1)
            .put("ssid", ToggleFreBaseFragment.DEFAULT_SSID_5G);
        click(band5, R.id.open_guest_network);
        answer(true);
        // After the refusal the failure toast appears and the band stays disabled on the server.
        Stub.waitFor(() -> string(R.string.create_guest_network_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(band(6).getBooleanValue("enabled"));
    }

    @Test
    public void job4EditingSsidAndPasswordIsCheckedThenSaved() {
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        Fragment band24 = tab(activity, 0);
        View confirm = activity.findViewById(R.id.iv_top_right);

        setText(band24, R.id.edit_create_guest_network_ssid, "");
        // Any edit makes the confirm button in the top bar visible.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        // Checks run in this order: empty SSID, SSID too long, empty password, password breaking
        // the rule, then a weak password that asks before saving.
        confirm.performClick();
        toastIs(R.string.netwokvisitor_name_is_null);
        // This name has 33 characters, which the screen rejects as too long.
        setText(band24, R.id.edit_create_guest_network_ssid, "Visitors-of-the-house-on-the-hill");
        confirm.performClick();
        toastIs(R.string.account_length_limit);
        setText(band24, R.id.edit_create_guest_network_ssid, "Visitors");
        setText(band24, R.id.edit_create_guest_network_password, "");
        confirm.performClick();
        toastIs(R.string.pw_cannot_empty);
        // Six characters are refused by the password rule.
        setText(band24, R.id.edit_create_guest_network_password, "short1");
        confirm.performClick();
        toastIs(R.string.netwokvisitor_psd_rule);
        // Eight lowercase letters pass the rule but count as weak, so a dialog whose message
        // starts with the complexity text appears and is answered with Cancel.
        setText(band24, R.id.edit_create_guest_network_password, "abcdefgh");
        confirm.performClick();
        assertTrue(answer(false).startsWith(string(R.string.checked_pw_complex)));

        // Upper and lower case, a digit and a symbol pass without the warning, leaving only the
        // save confirmation.
        setText(band24, R.id.edit_create_guest_network_password, "Guest#2025");
        confirm.performClick();
        assertEquals(string(R.string.save_register), answer(true));
        // A successful save also writes the SSID to the family-keyed preference.
        Stub.waitFor(() -> "Visitors".equals(BaseSharedPreferences.getString("guest_network_ssid_1001")));
        assertEquals("Visitors", band(2).getString("ssid"));
        assertEquals("Guest#2025", band(2).getString("password"));
        // Shown after the reload, and the visitors are followed onto the renamed SSID.
        Stub.waitFor(() -> "******".equals(text(band24, R.id.edit_create_guest_network_password))
            && visitors(band24).getCount() == 3);
        assertEquals("Visitors", text(band24, R.id.edit_create_guest_network_ssid));
    }

    @Test
    public void job5DurationIsSentAndShownAsTheRemainingTime() {
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        Fragment band24 = tab(activity, 0);

        click(band24, R.id.set_wifi_open_time);
        // Five hours is sent to the gateway as 300 minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_time_five_hours).performClick();
        answer(true);
        // The countdown may already have ticked once, so both 4 hours 59 minutes and 5 hours 0
        // minutes are accepted.
        Stub.waitFor(() -> band(2).getIntValue("duration") == 300
            && text(band24, R.id.tv_time).matches("(4 hours 59|5 hours 0) minutes? "));

        click(band24, R.id.set_wifi_open_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_time_custom).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((TextView) custom.findViewById(R.id.et_two_opt_input)).setText("2d");
        custom.findViewById(R.id.btn_two_opt_ok).performClick();
        assertTrue(custom.isShowing());
        // With the second unit chosen, an input of 2 is sent as 2880 minutes, that is 2 × 24 × 60,
        // two days.
        custom.findViewById(R.id.rb_two_opt_second).performClick();
        ((TextView) custom.findViewById(R.id.et_two_opt_input)).setText("2");
        custom.findViewById(R.id.btn_two_opt_ok).performClick();
        assertFalse(custom.isShowing());
        answer(true);
        // The first tick may come a moment after the countdown starts: 1 day 23 hours 59 minutes.
        Stub.waitFor(() -> band(2).getIntValue("duration") == 2880
            && text(band24, R.id.tv_time).matches("(1 day 23 hours 59|2 days 0) minutes? "));

        click(band24, R.id.set_wifi_open_time);
        // Forever is sent as duration 0 and shown with the no-limit text.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_time_forever).performClick();
        answer(true);
        Stub.waitFor(() -> band(2).getIntValue("duration") == 0
            && string(R.string.visitor_network_all).equals(text(band24, R.id.tv_time)));
    }

    @Test
    public void job6VisitorsOnTheBandsGuestSsidAreListedAndRefreshed() throws Exception {
        WifiInfo phone = ShadowWifiInfo.newInstance();
        shadowOf(phone).setInetAddress(InetAddress.getByName("192.168.1.101"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
            .setConnectionInfo(phone);
        capabilitiesKnown();
        NetworkVisitorShowActivity activity = launch();
        Fragment band24 = tab(activity, 0);
        Stub.waitFor(() -> visitors(band24).getCount() == 3);

        // Newest first: the nameless one (by MAC), this phone, the camera behind the AP.
        assertEquals("A4:50:46:11:22:02", rowText(row(band24, 0), R.id.item_network_visitor_devicelist_phone_name));
        View thisPhone = row(band24, 1);
        assertEquals(string(R.string.this_device_) + "Visitor phone",
            rowText(thisPhone, R.id.item_network_visitor_devicelist_phone_name));
        // Rates are formatted with units: 120.0 Kbps up and 2.0 Mbps down.
        assertEquals("120.0 Kbps", rowText(thisPhone, R.id.item_network_visitor_devicelist_upStream));
        assertEquals("2.0 Mbps", rowText(thisPhone, R.id.item_network_visitor_devicelist_downStream));
        assertEquals(string(R.string.access_24g), rowText(thisPhone, R.id.item_network_visitor_txtType));
        // Signal icons differ per row, wifi4_4, wifi4_3 and wifi4_2, and the phone's device type
        // shows blue_phone.
        assertEquals(R.drawable.wifi4_4, rowIcon(thisPhone, R.id.iv_wifi));
        assertEquals(R.drawable.blue_phone, rowIcon(thisPhone, R.id.iv_connetc_sta_type));
        assertEquals(R.drawable.wifi4_3, rowIcon(row(band24, 0), R.id.iv_wifi));
        assertEquals("Garden camera", rowText(row(band24, 2), R.id.item_network_visitor_devicelist_phone_name));
        assertEquals(R.drawable.wifi4_2, rowIcon(row(band24, 2), R.id.iv_wifi));

        JSONObject arrived = new JSONObject();
        arrived.put("mac", "A4:50:46:11:22:07");
        arrived.put("name", "Late guest");
        arrived.put("online", true);
        // SSID2 matches the 2.4 GHz guest band, whose ssidIndex is 2, so the new device belongs in
        // this tab's list.
        arrived.put("connectInterface", "SSID2");
        arrived.put("lastOnlineTime", 1765400000000L);
        arrived.put("apMac", "");
        server.state().getJSONObject("lanDevices").getJSONArray(GATEWAY).add(arrived);
        // Every 10 s the list is fetched again (a fetch still under way answers the first tick).
        Stub.waitFor(() -> {
            // Each pass advances the main looper by 10 s so that the next poll fires.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return visitors(band24).getCount() == 4;
        });
        // Its later lastOnlineTime puts it at the top of the list.
        assertEquals("Late guest", rowText(row(band24, 0), R.id.item_network_visitor_devicelist_phone_name));
    }

    @Test
    public void aFailedLanDeviceQueryReachesTheVisitorsCaller() {
        BaseSharedPreferences.setString("last_cloud_mac", "00:E0:FC:00:00:99");
        BaseSharedPreferences.setString("SERVERIP", "nowhere.cloud-gateway.example");
        // Stub.await runs the loader with a callback and returns the exception it reports; with an
        // unknown gateway and an unreachable server, the LAN device query fails with code -2.
        ActionException failure = Stub.await(cb -> new VisitorDeviceLoader("Guest_WiFi")
            .getVisitorDevices(RadioType.G2P4, true, cb));
        assertEquals("-2", failure.getErrorCode());
    }
}
