/*
 * Covers BlackListActivity, which lists a gateway's blacklist, removes entries after a
 * confirmation dialog, opens parental-control template details and starts AddBlackListAcivity.
 * setUp points both the "last_cloud_mac" and "mac" preferences at the one gateway whose arrays
 * blacklist() reads in server.state(). open() builds the activity and waits until the adapter
 * count equals the server's blacklist size, since entries load asynchronously. row() renders an
 * adapter row without a layout pass so its views can be inspected and clicked. Tests change server
 * state directly to shape what the screen loads next.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.ont.parentscontrol.DeviceControlDetailActivity;
import com.huawei.netopen.homenetwork.ont.parentscontrol.view.entity.ControlTemplate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
        // Both preference keys are set to the same gateway so that every request the screen makes
        // refers to GATEWAY's data.
        BaseSharedPreferences.setString("mac", GATEWAY);
    }

    private JSONArray blacklist() {
        return server.state().getJSONObject("blacklist").getJSONArray(GATEWAY);
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_blacklist);
    }

    private static View row(Activity activity, int position) {
        ListView listView = list(activity);
        // Builds the row straight from the adapter with no convertView, so it works before the
        // ListView has laid anything out; clicks on it reach the listeners the adapter attached.
        return listView.getAdapter().getView(position, null, listView);
    }

    private BlackListActivity open() {
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Compares against the server's current size, so entries added before open() are waited
        // for as well.
        Stub.waitFor(() -> list(activity).getAdapter().getCount() == blacklist().size());
        return activity;
    }

    @Test
    public void listsEntriesAndRemovesOneAfterAsking() {
        BlackListActivity activity = open();
        View unnamed = row(activity, 0);
        // An entry without a name shows its MAC in the name field, and its parental-control label
        // stays hidden while the second row's label is shown.
        assertEquals("F0:27:2D:77:88:99", ((TextView) unnamed.findViewById(R.id.tv_device_name)).getText());
        assertEquals(View.GONE, unnamed.findViewById(R.id.tv_parent_control).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.tv_parent_control).getVisibility());

        // Tapping a row only asks; the positive button sends the removal, after which both the
        // list and the server hold one entry.
        unnamed.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.waitFor(() -> list(activity).getAdapter().getCount() == 1);
        assertEquals(1, blacklist().size());
    }

    @Test
    public void templateEntryOpensItsDetail() {
        // A template without a MAC list is passed over.
        server.state().getJSONObject("parentControlTemplates").getJSONArray(GATEWAY).add(0, new JSONObject());
        BlackListActivity activity = open();
        // The tap does nothing until the templates and the device cache have arrived.
        Stub.waitFor(() -> {
            row(activity, 1).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceControlDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getSerializableExtra("template") instanceof ControlTemplate);
        // The default here is true, so reading false proves the extra was set to open an existing
        // template rather than create one.
        assertFalse(intent.getBooleanExtra("is_create", true));
    }

    @Test
    public void plusOpensAddWithTheCountAndItsOkReloads() {
        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).setup();
        BlackListActivity activity = controller.get();
        // The server starts with two entries for this gateway.
        Stub.waitFor(() -> list(activity).getAdapter().getCount() == 2);
        activity.findViewById(R.id.iv_top_white_rightfirstbutton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBlackListAcivity.class.getName(), intent.getComponent().getClassName());
        // The current entry count travels in the "BlackList" extra; -1 would mean the extra is
        // missing.
        assertEquals(2, intent.getIntExtra("BlackList", -1));

        JSONObject added = new JSONObject();
        added.put("mac", "A4:5E:60:44:55:66");
        // Adds to the server what the add screen would have added, then returning RESULT_OK makes
        // the activity reload and show 3 rows.
        blacklist().add(added);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        Stub.waitFor(() -> list(activity).getAdapter().getCount() == 3);
    }

    @Test
    public void plusWithEightEntriesShowsTheLimit() {
        // Fills the server's list to 8 entries, the limit, before the screen loads.
        for (int i = blacklist().size(); i < 8; i++) {
            JSONObject entry = new JSONObject();
            entry.put("mac", "02:00:00:00:00:0" + i);
            blacklist().add(entry);
        }
        BlackListActivity activity = open();
        activity.findViewById(R.id.iv_top_white_rightfirstbutton).performClick();
        assertEquals(activity.getString(R.string.maximum_of_8_blacklist), ShadowToast.getTextOfLatestToast());
        // At the limit the plus button only toasts and starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLoadOffersRetry() {
        // Pointing SERVERIP at a host that cannot be reached makes the first load fail, so the
        // retry panel appears.
        BaseSharedPreferences.setString("SERVERIP", "nowhere.cloud-gateway.example");
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        View retryPanel = activity.findViewById(R.id.rl_blacklist_no_data_panel);
        Stub.waitFor(() -> retryPanel.getVisibility() == View.VISIBLE);

        // Starting Stub again gives a server that answers, so the retry click loads the two
        // entries and hides the panel.
        Stub.start();
        activity.findViewById(R.id.tv_blacklist_no_data_retry).performClick();
        Stub.waitFor(() -> list(activity).getAdapter().getCount() == 2);
        assertEquals(View.GONE, retryPanel.getVisibility());
    }
}
