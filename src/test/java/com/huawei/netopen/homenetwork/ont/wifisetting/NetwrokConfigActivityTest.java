/*
 * Drives the WAN settings screen against the stub server. It loads the current mode and account,
 * saves a static-IP setup, and refuses empty or malformed fields in a fixed order. It shows the
 * server's error when the gateway is offline and offers a read-only view when the gateway is not
 * reached locally. Each test calls open() first, and saved results are read back from the stub's
 * WAN state for the gateway.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class NetwrokConfigActivityTest {
    /**
     * Gateway whose WAN settings are loaded and saved; it keys the stub's "wan" object.
     */
    private static final String MAC = "00:E0:FC:12:34:56";

    private StubServer server;

    private NetwrokConfigActivity activity;

    @Before
    public void setUp() {
        server = Stub.start();
        // The gateway the screen works on, set before every test.
        BaseSharedPreferences.setString("last_cloud_mac", MAC);
    }

    /**
     * A local MAC equal to MAC opens the editable, local view, and an empty one opens the remote,
     * read-only view. The wait ends once the broadband account field has been filled, which shows
     * the WAN settings have loaded.
     */
    private void open(boolean local) {
        BaseSharedPreferences.setString("LOCAL_ONT_MAC", local ? MAC : "");
        activity = Robolectric.buildActivity(NetwrokConfigActivity.class).setup().get();
        Stub.waitFor(() -> !text(R.id.et_broadband_account).isEmpty());
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Clears earlier toasts first so the returned text belongs to this save click; it is null when
     * the click raised no toast.
     */
    private String saveRefusal() {
        ShadowToast.reset();
        activity.findViewById(R.id.iv_top_right).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Read again on every call, so it reflects the latest save on the stub.
     */
    private JSONObject wan() {
        return server.state().getJSONObject("wan").getJSONObject(MAC);
    }

    @Test
    public void loadsTheModeAndSavesStaticIp() {
        open(true);
        // The stub's initial mode is PPPoE dial-up, so the dial radio is checked and the dial
        // fields are shown.
        assertTrue(((RadioButton) activity.findViewById(R.id.cb_dial)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dial_list).getVisibility());
        assertEquals("home.dsl@example.org", text(R.id.et_broadband_account));

        activity.findViewById(R.id.cb_ip).performClick();
        type(R.id.et_ip_adress, "192.168.10.2");
        type(R.id.et_son_net, "255.255.255.0");
        type(R.id.et_gateway, "192.168.10.1");
        // With all three static fields valid, saving leads on to MainActivity once the stub
        // replies.
        activity.findViewById(R.id.iv_top_right).performClick();

        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The saved WAN entry switches to static addressing with IP routing. The WAN name is
        // checked to confirm it stays the same, and a flag is left for other screens.
        assertEquals("Static", wan().getString("AddressingType"));
        assertEquals("IP_Routed", wan().getString("ConnectionType"));
        assertEquals("192.168.10.2", wan().getString("IPAddress"));
        assertEquals("1_INTERNET_R_VID_10", wan().getString("WanName"));
        assertTrue(BaseSharedPreferences.getBoolean("networkConfigChanged", false));
    }

    /**
     * Validation runs in a fixed order: blank account, then empty password. After switching to
     * static IP the dial fields are no longer checked, so the next refusals are an empty IP, a
     * malformed IP (300 is above 255), an empty mask and then an empty gateway.
     */
    @Test
    public void emptyOrMalformedFieldsAreRefused() {
        open(true);
        type(R.id.et_broadband_account, " ");
        assertEquals(activity.getString(R.string.register_broadband_account_cannot_empty), saveRefusal());
        type(R.id.et_broadband_account, "user");
        type(R.id.et_broadband_password, "");
        assertEquals(activity.getString(R.string.register_broadband_password_cannot_empty), saveRefusal());

        activity.findViewById(R.id.cb_ip).performClick();
        assertEquals(activity.getString(R.string.register_IP_address_cannot_empty), saveRefusal());
        type(R.id.et_ip_adress, "192.168.300.2");
        assertEquals(activity.getString(R.string.ip_incorrect_format), saveRefusal());
        type(R.id.et_ip_adress, "192.168.3.2");
        assertEquals(activity.getString(R.string.register_subnet_mask_cannot_empty), saveRefusal());
        type(R.id.et_son_net, "255.255.255.0");
        assertEquals(activity.getString(R.string.register_default_gateway_cannot_empty), saveRefusal());
        // Every save was refused, so the stub still holds the original PPPoE mode.
        assertEquals("PPPoE_Routed", wan().getString("ConnectionType"));
    }

    @Test
    public void serverErrorOnSaveShowsItsMessage() {
        open(true);
        // Marks the stub's first gateway offline so the save request fails on the server side.
        server.state().getJSONArray("gateways").getJSONObject(0).put("online", false);
        activity.findViewById(R.id.cb_auto).performClick();
        activity.findViewById(R.id.iv_top_right).performClick();

        Stub.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_HomeGatewayService_ont_offline), ShadowToast.getTextOfLatestToast());
        // A failed save leaves the user on the screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void remoteAccessIsReadOnly() {
        // Remote view: the mode is still loaded, but the save button and password row are hidden
        // and the mode radios are disabled.
        open(false);
        assertTrue(((RadioButton) activity.findViewById(R.id.cb_dial)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_top_right).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_dial_pwd).getVisibility());
        assertFalse(activity.findViewById(R.id.cb_ip).isEnabled());
    }
}
