/*
 * Checks the custom app class screen, which shows one tab per app class, each backed by a fragment
 * holding a list. One test launches it with the device's config taken from StubServer, taps an app
 * in the first tab, and polls until the device's policy becomes "Custom". It then checks how
 * customParam.classList was written back. The other test launches with no config and waits for the
 * tabs to fill from a fetch.
 */
package com.huawei.netopen.homenetwork.controlv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class AppClassConfigCustomActivityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private static final String LAPTOP = "A4:5E:60:44:55:66";

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        BaseSharedPreferences.setString("last_cloud_mac", GATEWAY);
    }

    private JSONObject config() {
        return server.state().getJSONObject("internetControl").getJSONObject(GATEWAY).getJSONObject(LAPTOP);
    }

    /**
     * Launches the screen the same way the other screens are launched: through its static helper,
     * then by building it from the Intent the host recorded.
     */
    private static AppClassConfigCustomActivity launch(String json) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppClassConfigCustomActivity.launch(host, LAPTOP, json);
        return Robolectric.buildActivity(AppClassConfigCustomActivity.class, shadowOf(host).getNextStartedActivity())
            .setup().get();
    }

    /**
     * Joins tab titles with a trailing ';', so two tabs give "Games;Video;" and no tabs give the
     * empty string the fetch test polls on.
     */
    private static String tabs(AppClassConfigCustomActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.append(tabLayout.getTabAt(i).getText()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void oneTabPerClassAndAChangeSavesTheCustomPolicy() {
        AppClassConfigCustomActivity activity = launch(config().toJSONString());
        assertEquals("Games;Video;", tabs(activity));
        // Idling the main looper lets the tab fragments create their views before getView() is
        // read below.
        shadowOf(Looper.getMainLooper()).idle();

        ListView games = activity.getSupportFragmentManager().getFragments().get(0).getView()
            .findViewById(R.id.lv_application);
        // Fortnite (preset order: fortnite, minecraft, roblox) is switched on.
        games.performItemClick(null, 0, 0);
        Stub.waitFor(() -> "Custom".equals(config().getString("policy")));
        JSONArray classes = config().getJSONObject("customParam").getJSONArray("classList");
        assertEquals("[\"Fortnite\",\"Minecraft\",\"Roblox\"]",
            classes.getJSONObject(0).getJSONObject("appList").getString("enableList"));
        // The saved list holds three classes although only two tabs show. A class with no tab sits
        // at index 1, between the two shown ones.
        assertEquals("appstore", classes.getJSONObject(1).getString("className"));
        // The video tab writes its apps back in its display order.
        assertEquals("[\"YouTube\",\"TikTok\"]", classes.getJSONObject(2).getJSONObject("appList").getString("disableList"));
    }

    @Test
    public void missingConfigIsFetchedFromTheGateway() {
        // A null config makes the screen fetch the device's config from the server before building
        // tabs, so the test waits for a non-empty tab string.
        AppClassConfigCustomActivity activity = launch(null);
        Stub.waitFor(() -> !tabs(activity).isEmpty());
        assertEquals("Games;Video;", tabs(activity));
    }
}
