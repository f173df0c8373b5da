/*
 * Screen that shows the channel title and closes when the header's left button is tapped; launch
 * starts it from a given Context.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * 信道优化
 *
 */

public class WifiOptimizeActivity extends UIActivity {
  private ImageView topLeftButton;

  /**
   * Starter for callers: any Context gets this activity with no extras.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, WifiOptimizeActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wifi_optimize;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Views are looked up first because bindListeners uses the topLeftButton field that initViews
    // sets.
    initViews();
    bindListeners();
  }

  private void initViews() {
    topLeftButton = (ImageView) findViewById(R.id.iv_top_left);
    TextView titleView = (TextView) findViewById(R.id.iv_top_title);
    titleView.setText(R.string.channel_title);
  }

  private void bindListeners() {
    topLeftButton.setOnClickListener(view -> WifiOptimizeActivity.this.finish());
  }

}
