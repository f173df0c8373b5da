/*
 * Checks the server-address screen. The test button marks the typed host as passed or failed
 * through the stub, and input is capped in length. Confirming after a passed test stores the
 * address and opens the main screen, while confirming an untested or failed address tests it first
 * and asks before going on. Setup starts the stub and builds the activity, then keeps the address
 * field and the result-mark image that every test reads.
 */
package com.huawei.netopen.homenetwork.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import jordan.umniah.uconnect.R;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class SettingServerIpActivityForQuicklineTest {
    /**
     * The stub's server address; a confirmed, passed "lab" input is expected to be stored as this
     * value.
     */
    private static final String SERVER = Stub.SERVER;

    private SettingServerIpActivityForQuickline activity;

    private EditText input;

    private ImageView mark;

    @Before
    public void setUp() {
        Stub.start();
        activity = Robolectric.buildActivity(SettingServerIpActivityForQuickline.class).setup().get();
        input = activity.findViewById(R.id.et_region_edit_ip_address);
        mark = activity.findViewById(R.id.img_ip_test);
    }

    /**
     * The image is cleared first so the wait only ends when this click sets a new mark. It returns
     * the drawable resource id of the new mark, either check_passed or check_failed.
     */
    private int markAfter(int buttonId) {
        mark.setImageDrawable(null);
        activity.findViewById(buttonId).performClick();
        Stub.waitFor(() -> mark.getDrawable() != null);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void testMarksServerPassedOrFailed() {
        // With no address stored yet, the screen shows this placeholder.
        assertEquals("Not configured", ((TextView) activity.findViewById(R.id.tv_server_addr)).getText().toString());
        activity.findViewById(R.id.btn_test).performClick();
        // An empty field is refused at once with a toast, without any request.
        assertEquals(activity.getString(R.string.host_input_empty_alert), ShadowToast.getTextOfLatestToast());

        input.setText("lab");
        assertEquals(R.drawable.check_passed, markAfter(R.id.btn_test));
        assertEquals(View.VISIBLE, mark.getVisibility());

        // An unreachable host gives the failed mark plus the error_n2 toast.
        input.setText("nowhere");
        assertEquals(R.drawable.check_failed, markAfter(R.id.btn_test));
        assertEquals(activity.getString(R.string.error_n2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overLongInputIsCutWithToast() {
        // The 21-character text (one space and 20 digits) is accepted. Appending a 22nd character
        // is dropped, the text stays as it was, and a toast is raised.
        input.setText(" 12345678901234567890");
        input.append("x");

        assertEquals(" 12345678901234567890", input.getText().toString());
        assertEquals(activity.getString(R.string.input_display_exceeds_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAfterPassedTestSavesAndOpensMain() {
        input.setText("lab");
        markAfter(R.id.btn_test);

        activity.findViewById(R.id.btn_confirm).performClick();
        // The activity finishes after saving, which marks the end of the confirm path.
        Stub.waitFor(() -> activity.isFinishing());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The same address is stored under all three keys.
        for (String key : new String[] {"SERVERIP", "OLD_SERVERIP", "INPUT_SERVER_IP"}) {
            assertEquals(SERVER, BaseSharedPreferences.getString(key));
        }
        assertEquals("+41", BaseSharedPreferences.getString("area_id"));
        assertEquals("TRUE", BaseSharedPreferences.getString("isopened"));
    }

    @Test
    public void confirmAfterFailedTestAsksAndCancelClearsServerIp() {
        input.setText("nowhere");
        // Confirming with no prior test runs the test and, on failure, shows the connect-failed
        // dialog.
        activity.findViewById(R.id.btn_confirm).performClick();
        Stub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.address_connect_failed_hint),
            shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling clears the stored address keys and starts nothing.
        Stub.waitFor(() -> !dialog.isShowing());

        assertEquals("", BaseSharedPreferences.getString("SERVERIP"));
        assertEquals("", BaseSharedPreferences.getString("INPUT_SERVER_IP"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addressEditedAfterPassedTestIsTestedAgainOnConfirm() {
        input.setText("lab");
        markAfter(R.id.btn_test);
        // Editing the field after a passed test discards that result, so confirm tests again,
        // marks a failure, asks in a dialog and leaves the input key empty.
        input.setText("nowhere");

        assertEquals(R.drawable.check_failed, markAfter(R.id.btn_confirm));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", BaseSharedPreferences.getString("INPUT_SERVER_IP"));
    }
}
