/*
 * Abstract base activity with empty defaults for the WebViewJsBridge methods it overrides, so
 * subclasses implement only the bridge calls they need. All of these defaults do nothing, and the
 * two getters return null.
 */
package com.huawei.netopen.homenetwork.ont.htmlshowtop;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.view.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * HtmlShowTop Activity 基类
 *
 */
public abstract class WebViewActivity extends UIActivity implements WebViewJsBridge {
    @Override
    public void openPage(String url) {

    }

    @Override
    public void closePage() {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public String getAppStyle() {
        return null;
    }

    @Override
    public void requestData(CompletionHandler<JSONObject> handler) {

    }

    @Override
    public void sendEvent(String key, String data) {

    }




    @Override
    public void goBack() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void setBarStyle(String style, boolean isBlack) {

    }
}
