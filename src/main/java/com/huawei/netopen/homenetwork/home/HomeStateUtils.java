package com.huawei.netopen.homenetwork.home;

import android.widget.TextView;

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
        dialog.setOnConfirmListener(v -> dialog.dismiss());
        dialog.show();
    }
}
