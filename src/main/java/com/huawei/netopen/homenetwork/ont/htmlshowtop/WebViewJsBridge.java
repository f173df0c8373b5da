/*
 * Lists the calls a web page can make into its screen: navigation, title and style queries,
 * events, reloads, and data delivered through a CompletionHandler.
 */
package com.huawei.netopen.homenetwork.ont.htmlshowtop;

import com.huawei.netopen.homenetwork.common.view.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * What a "show top" web page may ask of its screen through the JS bridge.
 */
public interface WebViewJsBridge {
    void openPage(String url);

    void closePage();

    String getPageTitle();

    String getAppStyle();

    void requestData(CompletionHandler<JSONObject> handler);

    void sendEvent(String key, String data);

    void goBack();

    void reload();

    void refreshPage();

    void setBarStyle(String style, boolean isBlack);
}
