/*
 * Opens several simple screens under Robolectric and checks each one's title or visible controls,
 * then checks that its back control finishes it. The version screen gets its data through intent
 * extras. The channel screen gets its data through the intent that its own launch helper builds.
 */
package com.huawei.netopen.homenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.appupgrade.UpdateVerActivity;
import com.huawei.netopen.homenetwork.ont.systemsetting.AutoVerOptionalActivity;
import com.huawei.netopen.homenetwork.ont.systemsetting.VersionDetailActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiOptimizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {
    /**
     * Casts without checking, so an id that isn't a TextView fails with a ClassCastException
     * rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depends on the click calling finish; isFinishing turns true at once, without stepping the
     * lifecycle further.
     */
    private static void backFinishes(Activity activity, int backId) {
        activity.findViewById(backId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensOpenWithTitlesAndBackFinishes() {
        Activity update = Robolectric.buildActivity(UpdateVerActivity.class).setup().get();
        assertEquals("Update", text(update, R.id.iv_top_title));
        backFinishes(update, R.id.iv_top_left);

        Activity auto = Robolectric.buildActivity(AutoVerOptionalActivity.class).setup().get();
        // This screen uses the white title bar ids, and its right-hand button must start out
        // hidden.
        assertEquals(View.GONE, auto.findViewById(R.id.iv_top_white_rightfirstbutton).getVisibility());
        backFinishes(auto, R.id.iv_top_white_leftbutton);

        // VersionName is expected in tv_update_time, not in a version field, and VersionDesc in
        // tv_version_detail.
        Intent detail = new Intent().putExtra("VersionName", "V1.2.3").putExtra("VersionDesc", "Fixes");
        Activity version = Robolectric.buildActivity(VersionDetailActivity.class, detail).setup().get();
        assertEquals("Upgrade log", text(version, R.id.iv_top_title));
        assertEquals("V1.2.3", text(version, R.id.tv_update_time));
        assertEquals("Fixes", text(version, R.id.tv_version_detail));
        backFinishes(version, R.id.iv_top_left);

        // A plain host activity calls launch, and the intent it recorded is replayed to build the
        // screen, so any extras that launch adds reach onCreate.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        WifiOptimizeActivity.launch(main);
        Intent launched = shadowOf(main).getNextStartedActivity();
        Activity optimize = Robolectric.buildActivity(WifiOptimizeActivity.class, launched).setup().get();
        assertEquals("Channel optimization", text(optimize, R.id.iv_top_title));
        backFinishes(optimize, R.id.iv_top_left);
    }
}
