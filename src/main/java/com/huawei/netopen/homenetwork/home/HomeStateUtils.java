/*
 * Static helpers: one shows the gateway-offline notice in a CommonDialog, and the other writes a
 * per-family flag to shared preferences.
 */
package com.huawei.netopen.homenetwork.home;

import android.content.Context;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.view.CommonDialog;

import jordan.umniah.uconnect.R;

/**
 * Dialogs about the state of the current family's gateway.
 */
public final class HomeStateUtils {
    private HomeStateUtils() {
    }

    /**
     * Tells that the gateway is offline; OK closes it.
     */
    public static void showOfflineDialog(UIActivity activity) {
        TextView messageView = new TextView(activity);
        messageView.setText(R.string.gateway_offline_tip);
        CommonDialog dialog = new CommonDialog(activity, R.string.gateway_offline_title, messageView);
        // The lambda captures dialog, so OK closes that same dialog. Cancel already closes it
        // inside CommonDialog.
        dialog.setOnConfirmListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Records whether members were invited to the current family (pref "mac") since it was last
     * shown, so that its member count is known to be stale.
     */
    public static void markInvited(Context context, boolean invited) {
        // The key is built from the stored mac, so mac AABBCC gives invited_AABBCC. Each family
        // keeps its own flag, which every call overwrites.
        BaseSharedPreferences.setBoolean("invited_" + BaseSharedPreferences.getString("mac"), invited);
    }
}
