/*
 * Tests the member password screen against the stub server. setUp stores the gateway MAC under
 * last_cloud_mac. open() starts the screen for one member account and nickname, and confirm()
 * types a password and presses confirm. Local rejections are asserted immediately and server
 * outcomes after polling, and one test changes the stored MAC between presses.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class ModifyMemberPasswordActivityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        // The screen sends its request for the gateway stored under this key; clearing the key
        // makes confirm fail before any request.
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
    }

    private ModifyMemberPasswordActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyMemberPasswordActivity.class)
            .putExtra("userAccount", account)
            .putExtra("NIKE_NAME", "Rami");
        return Robolectric.buildActivity(ModifyMemberPasswordActivity.class, intent).setup().get();
    }

    private static void confirm(ModifyMemberPasswordActivity activity, String password) {
        // Moves the clock 600 ms forward before each press, so repeated confirms within one test
        // are spaced apart in time.
        SystemClock.sleep(600);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void newPasswordIsSetOnTheServer() {
        ModifyMemberPasswordActivity activity = open("0795550001");
        assertEquals("0795550001", ((TextView) activity.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("Rami", ((TextView) activity.findViewById(R.id.tv_nike_name)).getText().toString());
        assertFalse(((TextView) activity.findViewById(R.id.tv_modify_password_tip)).getText().toString().isEmpty());
        // Confirm stays disabled until a password has been typed.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());

        confirm(activity, "New#Pass2025");
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        // Success finishes the screen, so the toast is checked only after that.
        Stub.waitFor(activity::isFinishing);
        assertEquals(text(R.string.modify_succeed), ShadowToast.getTextOfLatestToast());
        // 0795550001 is the member at index 1 in the server's list for the gateway, and the new
        // password lands there.
        JSONObject member = server.state().getJSONObject("members").getJSONArray(GATEWAY).getJSONObject(1);
        assertEquals("New#Pass2025", member.getString("password"));
    }

    @Test
    public void weakPasswordMissingGatewayAndServerErrorAreShown() {
        ModifyMemberPasswordActivity activity = open("0795550009");
        // A ten-letter, all-lowercase password is refused as too simple before any request.
        confirm(activity, "abcdefghij");
        assertEquals(text(R.string.password_too_simple), ShadowToast.getTextOfLatestToast());

        // With no gateway stored, the same valid password fails locally with error_30000117.
        BaseSharedPreferences.setString("last_cloud_mac", "");
        confirm(activity, "New#Pass2025");
        assertEquals(text(R.string.error_30000117), ShadowToast.getTextOfLatestToast());

        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
        // With the gateway restored, 0795550009 reaches the server, which answers with error_007.
        // The screen stays open instead of finishing.
        confirm(activity, "New#Pass2025");
        Stub.waitFor(() -> text(R.string.error_007).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }
}
