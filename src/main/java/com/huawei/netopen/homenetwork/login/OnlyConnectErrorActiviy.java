/*
 * Shows a connection error screen whose back arrow and previous button close it and whose next
 * button opens the system Wi-Fi settings for a result; whenever that settings screen returns, it
 * opens OnlyConnectNormalActivity with the boolean extra fromWhere set to true.
 */
package com.huawei.netopen.homenetwork.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

public class OnlyConnectErrorActiviy extends UIActivity  {

    /**
     * Request code sent with the settings intent; onActivityResult does not check it.
     */
    private static final int REQUEST_WIFI_SETTINGS = 1;

    private ImageView backButton;

    private TextView preButton;

    private TextView nextButton;

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_top_leftbutton);
        preButton = (TextView) findViewById(R.id.tv_pre);
        nextButton = (TextView) findViewById(R.id.tv_next);
        backButton.setOnClickListener(v -> finish());
        preButton.setOnClickListener(v -> finish());
        nextButton.setOnClickListener(v -> openWifiSettings());
    }

    private void openWifiSettings() {
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        try {
            startActivityForResult(wifiSettingsIntent,REQUEST_WIFI_SETTINGS);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "ActivityNotFoundException ", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_connect_error;
    }

    @Override
    protected void initStatusBar(int statusColorId, boolean drawableState, boolean applyKitKatTranslucency) {
        // Always passes the theme color and false, whatever the caller gives for these two.
        super.initStatusBar(R.color.theme_color, false, applyKitKatTranslucency);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setImmersive(false);
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        // Runs for any request and result code, including the user backing out of settings, and
        // this activity stays open beneath the new one.
        super.onActivityResult(requestCode,resultCode,data);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromWhere",true);
        final Intent intent = new Intent(OnlyConnectErrorActiviy.this,OnlyConnectNormalActivity.class);
        intent.putExtras(bundle);
        OnlyConnectErrorActiviy.this.startActivity(intent);
    }
}
