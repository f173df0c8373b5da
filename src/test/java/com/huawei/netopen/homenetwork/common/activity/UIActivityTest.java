/*
 * Drives the main screen under Robolectric to check shared activity behaviour. A repeated launch
 * within 500 ms is dropped, and the loading dialog shows and hides. A plugin tool opens the web
 * view page with its entry URL and its name. Each test starts from a fully created MainActivity
 * built in setUp.
 */
package com.huawei.netopen.homenetwork.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.common.entity.ToolItem;
import com.huawei.netopen.homenetwork.main.MainActivity;
import com.huawei.netopen.homenetwork.plugin.PluginWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jordan.umniah.uconnect.R;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class UIActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // the main screen's family list asks the stand-in (signed in), so it opens no other screen
        Stub.start();
        // The token is saved before the activity is built, because setup runs onCreate through
        // onResume straight away.
        BaseSharedPreferences.setString("token", "stub-session-token");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void repeatLaunchWithin500msIsDropped() {
        Intent intent = new Intent(activity, PluginWebViewActivity.class);
        activity.startActivity(intent);
        activity.startActivity(intent);
        // The shadow keeps a queue of started intents, so one entry followed by none shows the
        // second identical call was swallowed.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Sleeping 501 ms steps just past the 500 ms window, so the third call goes through.
        SystemClock.sleep(501);
        activity.startActivity(intent);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadingDialogShowsAndHides() {
        activity.showLoading();
        // The same dialog reference is checked after dismissLoading, so hiding must act on the
        // instance that showLoading created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        activity.dismissLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pluginToolOpensWebViewWithUrlAndTitle() {
        ToolItem tool = new ToolItem("speedtest", "Speed test", 0, true, null);
        // The entry becomes the url extra, and the tool's second constructor argument becomes the
        // title extra.
        tool.setPluginEntry("http://lab.cloud-gateway.example/plugin/index.html");

        activity.jumpToPluginWebView(tool);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PluginWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://lab.cloud-gateway.example/plugin/index.html", started.getStringExtra("url"));
        assertEquals("Speed test", started.getStringExtra("title"));
        // Building the page from the captured intent checks the receiving end: the title bar shows
        // the title, and the WebView last loaded the entry URL.
        PluginWebViewActivity page = Robolectric.buildActivity(PluginWebViewActivity.class, started).setup().get();
        assertEquals("Speed test", ((TextView) page.findViewById(R.id.iv_top_title)).getText().toString());
        assertEquals("http://lab.cloud-gateway.example/plugin/index.html",
            shadowOf((WebView) page.findViewById(R.id.wv_plugin)).getLastLoadedUrl());
    }
}
