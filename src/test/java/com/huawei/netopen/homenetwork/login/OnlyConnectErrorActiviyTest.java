/*
 * Checks the navigation of the connect error screen. Next opens the system Wi-Fi settings for a
 * result, and when that result comes back the screen starts the normal connect step with
 * "fromWhere" set to true. The test builds that next screen to confirm it opens with its own
 * title. Back and previous both finish the screen, each checked on a fresh instance.
 */
package com.huawei.netopen.homenetwork.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class OnlyConnectErrorActiviyTest {
    private OnlyConnectErrorActiviy open() {
        return Robolectric.buildActivity(OnlyConnectErrorActiviy.class).setup().get();
    }

    @Test
    public void nextOpensWifiSettingsAndReturnOpensConnectStep() {
        OnlyConnectErrorActiviy activity = open();
        activity.findViewById(R.id.tv_next).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        // Returning RESULT_CANCELED with no data shows the screen moves on whatever the user did
        // in settings.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyConnectNormalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromWhere", false));
        OnlyConnectNormalActivity normal = Robolectric.buildActivity(OnlyConnectNormalActivity.class, next).setup().get();
        assertEquals(normal.getString(R.string.only_connect_normal_title),
            ((TextView) normal.findViewById(R.id.iv_top_title)).getText().toString());
    }

    @Test
    public void backAndPreviousFinish() {
        // Each button gets a fresh activity, since one that is finishing cannot show that a second
        // button also finishes it.
        for (int id : new int[] {R.id.iv_top_leftbutton, R.id.tv_pre}) {
            OnlyConnectErrorActiviy activity = open();
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
