/*
 * Checks the person-centre screen with the stub server: it shows the family name and member count,
 * lets the gateway's manager rename the family, and gives a plain member no rename arrow and no
 * rename dialog.
 */
package com.huawei.netopen.homenetwork.ont.person_center;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {
    /**
     * Selected gateway; the setup lists it as bound with the signed-in account as manager.
     */
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts the stub server and seeds the stored session, so the activity reads
        // these values when it is created.
        server = Stub.start();
        BaseSharedPreferences.setString("mac", GATEWAY);
        BaseSharedPreferences.setString("familyName", "Home");
        BaseSharedPreferences.setString("userAccount", "lab.user@example.org");
        // Two bound gateways: the first is managed by the signed-in account and the second by
        // another account, so setting "mac" to the second makes the user a plain member.
        BaseSharedPreferences.setString("bindFamilyList", "[{\"deviceId\":\"" + GATEWAY
            + "\",\"managerAccount\":\"lab.user@example.org\"},{\"deviceId\":\"00:E0:FC:65:43:21\","
            + "\"managerAccount\":\"other.user@example.org\"}]");
    }

    /**
     * Reads the current text of a TextView by id.
     */
    private static String text(PersonCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFamilyAndRenamesIt() {
        PersonCenterActivity activity = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals("Home", text(activity, R.id.tv_person_center_family_name));
        // The expected count is the length of the stub's member array for this gateway; the screen
        // fills it in asynchronously, hence the wait below.
        String count = String.valueOf(server.state().getJSONObject("members").getJSONArray(GATEWAY).size());
        Stub.waitFor(() -> count.equals(text(activity, R.id.tv_person_center_family_number)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.family_name_arrow).getVisibility());

        activity.findViewById(R.id.ll_person_center_family_name).performClick();
        // The rename dialog is taken from the shadow's record of the last dialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEdit(dialog).setText("Our home");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Renaming completes asynchronously; after it, the new name must be shown, stored in
        // preferences and stored on the stub's first gateway.
        Stub.waitFor(() -> "Our home".equals(text(activity, R.id.tv_person_center_family_name)));
        assertEquals("Our home", BaseSharedPreferences.getString("familyName"));
        assertEquals("Our home", server.state().getJSONArray("gateways").getJSONObject(0).getString("familyName"));
    }

    @Test
    public void aMemberCannotRename() {
        // Selects the gateway managed by another account before the activity is built.
        BaseSharedPreferences.setString("mac", "00:E0:FC:65:43:21");
        PersonCenterActivity activity = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.family_name_arrow).getVisibility());
        activity.findViewById(R.id.ll_person_center_family_name).performClick();
        // No dialog was recorded, so the click on the row did nothing.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Assumes the dialog's custom view holds the EditText as its first child.
     */
    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }
}
