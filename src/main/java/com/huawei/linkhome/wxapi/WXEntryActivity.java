/*
 * Declares an activity whose onCreate and static startWeiXinLogin only write an info log line: no
 * login starts here, and the supplied callback is never stored or invoked, so a caller gets no
 * result.
 */
package com.huawei.linkhome.wxapi;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;

public class WXEntryActivity extends AppCompatActivity {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    public static void startWeiXinLogin(Context context, ApiCallbacks.ResultCallback<String> weiXinCallBack) {
        Logger.info(TAG, "Common startWeiXinLogin");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "Common WXEntryActivity onCreate");
    }
}
