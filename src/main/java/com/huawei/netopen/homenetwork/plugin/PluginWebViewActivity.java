/*
 * Loads the activity_plugin_web_view layout, titles the screen from the "title" extra and opens
 * the "url" extra in wv_plugin.
 */
package com.huawei.netopen.homenetwork.plugin;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * A plugin tool's page: a WebView that loads the "url" extra under the "title" extra ("name" is
 * the tool's key), as UIActivity.jumpToPluginWebView hands them.
 */
public class PluginWebViewActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_plugin_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_plugin);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
