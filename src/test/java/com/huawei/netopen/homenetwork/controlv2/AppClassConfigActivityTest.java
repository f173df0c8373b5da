/*
 * Checks the per-device app category screen against StubServer. Each test starts the activity
 * through its static start helper from a bare host, reads the rows shown in its list, then polls
 * the server's state until the saved config reflects each tap. config() and gameClass() read the
 * server's internetControl tree by the gateway and device keys. The JSON handed to the screen and
 * the data checked after a save therefore come from the same record. setUp stores the gateway key
 * under "last_cloud_mac" before every test.
 */
package com.huawei.netopen.homenetwork.controlv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.controlv2.model.AppClassItem;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class AppClassConfigActivityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private static final String LAPTOP = "A4:5E:60:44:55:66";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        // Stored before any screen starts, so the saves in each test go to the gateway whose
        // record config() reads.
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
    }

    /** The laptop's config as the gateway holds it. */
    private JSONObject config() {
        return server.state().getJSONObject("internetControl").getJSONObject(GATEWAY).getJSONObject(LAPTOP);
    }

    /**
     * Takes the first entry of defaultParam.classCfg, which the assertions treat as the game
     * class.
     */
    private JSONObject gameClass() {
        return config().getJSONObject("defaultParam").getJSONArray("classCfg").getJSONObject(0);
    }

    /**
     * Starts a bare host activity and calls the static starter. It then takes the Intent
     * Robolectric recorded and builds the screen from it, so the screen gets exactly the extras
     * the starter put in.
     */
    private static AppClassConfigActivity start(String category, String json) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppClassConfigActivity.start(host, LAPTOP, category, json);
        return Robolectric.buildActivity(AppClassConfigActivity.class, shadowOf(host).getNextStartedActivity())
            .setup().get();
    }

    /**
     * Renders each row as its name plus "on" or "off", so row order and check state compare as one
     * string.
     */
    private static List<String> shown(AppClassConfigActivity activity) {
        ListView listView = activity.findViewById(R.id.lv_application);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            AppClassItem item = (AppClassItem) listView.getItemAtPosition(i);
            shown.add(item.getName() + (item.isChecked() ? " on" : " off"));
        }
        return shown;
    }

    @Test
    public void listsTheCategoryAndSavesEachChange() {
        AppClassConfigActivity activity = start("game", config().toJSONString());
        assertEquals("Games", ((TextView) activity.findViewById(R.id.iv_top_title)).getText());
        // Preset order first, then the apps the preset lacks.
        assertEquals("[PUBG Mobile off, Fortnite off, Minecraft on, Among Us off]", shown(activity).toString());

        ListView listView = activity.findViewById(R.id.lv_application);
        // Tapping the second row, which starts off, switches it on. The save then lists two
        // enabled names: it and the one already on.
        listView.performItemClick(null, 1, 1);
        // Saves reach the server asynchronously, so waitFor polls the server state until the
        // condition holds instead of reading it at once.
        Stub.waitFor(() -> gameClass().getJSONObject("appList").getJSONArray("enableList").size() == 2);
        assertEquals("[\"Fortnite\",\"Minecraft\"]", gameClass().getJSONObject("appList").getString("enableList"));

        HwSwitch selectAll = activity.findViewById(R.id.sw_select_all);
        // The first click of select-all switches every app on, which empties disableList. The
        // second click switches the whole class off, so its enabled flag becomes "false".
        selectAll.performClick();
        Stub.waitFor(() -> gameClass().getJSONObject("appList").getJSONArray("disableList").isEmpty());
        selectAll.performClick();
        Stub.waitFor(() -> "false".equals(gameClass().getString("enabled")));
        // Changing apps within the category leaves the device's policy at "Default".
        assertEquals("Default", config().getString("policy"));
    }

    @Test
    public void aRefusedSaveShowsSettingFail() {
        // A serialize-and-parse round trip gives a separate copy, so changing its mac leaves the
        // server record untouched.
        JSONObject otherDevice = JSONObject.parseObject(config().toJSONString());
        otherDevice.put("mac", "02:00:00:00:00:99");
        AppClassConfigActivity activity = start("game", otherDevice.toJSONString());
        ((ListView) activity.findViewById(R.id.lv_application)).performItemClick(null, 0, 0);
        // Polls until any toast appears, since the refusal comes back asynchronously.
        Stub.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.setting_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryTheConfigLacksOpensWithNoApps() {
        // The config has no "office" class, so the list opens empty rather than falling back to
        // another category.
        assertEquals("[]", shown(start("office", config().toJSONString())).toString());
    }

    @Test
    public void unreadableConfigWithoutCategoryFetchesTheGameApps() {
        // With a null category and JSON that cannot be parsed, the screen fetches from the server.
        // The asserted title and rows show it falls back to the game category.
        AppClassConfigActivity activity = start(null, "{not json");
        Stub.waitFor(() -> !shown(activity).isEmpty());
        assertEquals("[PUBG Mobile off, Fortnite off, Minecraft on, Among Us off]", shown(activity).toString());
        assertEquals("Games", ((TextView) activity.findViewById(R.id.iv_top_title)).getText());
    }
}
