/*
 * Base activity for screens that plug their own layout into a shared frame, with debounced
 * launches, slide transitions, a reusable loading dialog and a forced app language. onCreate
 * inflates the subclass layout from getLayoutId into the frame's viewContent container, registers
 * the activity with BaseApplication, calls initView and only then initStatusBar, so initView may
 * change the status bar fields first. Every start override and finish set a slide animation, and
 * the three-argument startActivityForResult drops a repeat launch of the same target within 500
 * ms. getResources reapplies the language saved under LanguageType and resets font scale to 1 on
 * both this activity's and the application's resources.
 */
package com.huawei.netopen.homenetwork.common.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.entity.ToolItem;
import com.huawei.netopen.homenetwork.common.utils.LanguageUtil;
import com.huawei.netopen.homenetwork.common.utils.RestUtil;
import com.huawei.netopen.homenetwork.common.utils.statusbar.StatusBarUtil;
import com.huawei.netopen.homenetwork.plugin.PluginWebViewActivity;
import com.huawei.netopen.homenetwork.swapback.SwipeBackActivity;

import java.util.Locale;

import jordan.umniah.uconnect.R;

public abstract class UIActivity extends SwipeBackActivity {
    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_LOADING = 1;

    public static final int STATUS_ERROR = 2;

    public static final int STATUS_EMPTY = 0;

    protected static final String TAG = UIActivity.class.getSimpleName();

    /**
     * Window in which a second launch of the same target is ignored, measured on the uptime clock.
     */
    private static final long CLICK_INTERVAL_MS = 500;

    /**
     * Created by the first showLoading call and reused after that; onDestroy dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * Class name or action of the last launch request seen by shouldStartActivity, paired with the
     * uptime when it was seen; both are updated even when the request is refused.
     */
    private String lastLaunchTarget;

    private long lastLaunchTime;

    /**
     * Defaults handed to initStatusBar from onCreate; subclasses change them in initView, before
     * they are read.
     */
    protected int statusBarColor = R.color.bg_white;

    protected boolean statusBarDarkText = true;

    protected boolean statusBarColorEnabled = true;

    /**
     * The new screen slides in from the right while the current one slides out to the left; the
     * exit animation below is the mirror pair.
     */
    private void playEnterAnimation() {
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void playExitAnimation() {
        super.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * @param intent Intent
     * @return false 忽略此次启动请求
     */
    private boolean shouldStartActivity(Intent intent) {
        // The target is the explicit component's class name, else the action; an intent with
        // neither is always let through and leaves the debounce state unchanged.
        String targetAction;
        if (intent.getComponent() != null) {
            targetAction = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() == null) {
                return true;
            }
            targetAction = intent.getAction();
        }

        final long now = SystemClock.uptimeMillis();
        // Example: a launch at uptime 1000 passes; the same target at 1300 is refused because 1000
        // >= 800, and since the time is then stored as 1300, another try at 1600 is refused too
        // (1300 >= 1100). A different target always passes.
        boolean shouldStart = !(targetAction.equals(lastLaunchTarget) && lastLaunchTime >= now - CLICK_INTERVAL_MS);
        lastLaunchTarget = targetAction;
        lastLaunchTime = SystemClock.uptimeMillis();

        return shouldStart;
    }

    protected abstract int getLayoutId();

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() == true) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (!isDestroyed() && !isFinishing()) {
            // Only the first call builds the dialog; a call while it is already showing returns
            // early, so repeated calls do not stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = RestUtil.createProgressDialog(this, getString(R.string.loading));
                loadingDialog.setCanceledOnTouchOutside(false);
            } else if (loadingDialog.isShowing() == true) {
                return;
            }
            loadingDialog.show();
        }
    }

    protected void initStatusBar(int statusBarColor, boolean statusBarDarkText, boolean statusBarColorEnabled) {
        // The status_bar view is looked up in the inflated content, so this must run after
        // onCreate has set the layouts.
        if (statusBarColorEnabled == true) {
            StatusBarUtil.setColor(this, findViewById(R.id.status_bar), getColor(statusBarColor));
        }
        StatusBarUtil.init(this);
        StatusBarUtil.setDarkText(this, statusBarDarkText);
    }

    protected abstract void initView(final Bundle savedInstanceState);

    public void jumpToPluginWebView(ToolItem toolItem) {
        if (toolItem == null) {
            Logger.error(TAG, "jumpToPluginWebViewActivity: toolItem == null");
            return;
        }
        Intent intent = new Intent();
        // SINGLE_TOP lets a PluginWebViewActivity already on top receive the intent instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PluginWebViewActivity.class);

        // name and title travel in a Bundle and url as a direct extra; putExtras merges the Bundle
        // in, so the target reads all three as plain extras.
        Bundle bundle = new Bundle();
        bundle.putString("name", toolItem.getName());
        intent.putExtra("url", toolItem.getPluginEntry());
        bundle.putString("title", toolItem.getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Only on API 24 and up is the base context wrapped with the chosen language; on older
        // versions the locale is set through getResources alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(LanguageUtil.attachLanguage(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public void showLoading(String msg) {
        if (!isDestroyed() && !isFinishing()) {
            if (loadingDialog == null) {
                // msg is used only when the dialog is first built; once it exists, later calls
                // show it with the text it was created with, whichever overload built it.
                loadingDialog = RestUtil.createProgressDialog(this, msg);
                loadingDialog.setCanceledOnTouchOutside(false);
            } else if (loadingDialog.isShowing() == true) {
                return;
            }
            loadingDialog.show();
        }
    }

    /**
     * Called in initView: whether initStatusBar colours the status bar.
     */
    protected void setStatusBarColorEnabled(boolean statusBarColorEnabled) {
        this.statusBarColorEnabled = statusBarColorEnabled;
    }

    protected void setBaseColor(int baseColor) {
        BaseApplication.getInstance().setBaseColor(baseColor);
    }

    @Override
    public void finish() {
        // The exit slide is set after finish so it takes the place of the default closing
        // transition.
        super.finish();
        playExitAnimation();
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        // Runs on every resource lookup and reads the stored language code each time, so a new
        // LanguageType value is picked up on the next call.
        String lang = BaseSharedPreferences.getString("LanguageType");
        Configuration configuration = resources.getConfiguration();
        Locale locale = LanguageUtil.getLocale(lang);
        LanguageUtil.applyLanguage(configuration, lang);
        // Pins text size to the app's own dimensions: a system font scale of 1.3, for example, is
        // reset to 1 here.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
        }
        // API 24 and up take a LocaleList; older versions take a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        createConfigurationContext(configuration);

        // The same language and font scale are pushed into the application's resources so strings
        // read through the application context match this activity.
        Resources baseResources = BaseApplication.getInstance().getResources();
        Configuration baseConfiguration = baseResources.getConfiguration();
        LanguageUtil.applyLanguage(baseConfiguration, lang);
        if (baseConfiguration.fontScale != 1) {//非默认值
            baseConfiguration.fontScale = 1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            baseConfiguration.setLocales(new LocaleList(locale));
        } else {
            baseConfiguration.setLocale(locale);
        }
        baseResources.updateConfiguration(baseConfiguration, baseResources.getDisplayMetrics());
        BaseApplication.getInstance().createConfigurationContext(baseConfiguration);
        BaseApplication.getInstance().getResources().flushLayoutCache();
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands the activity to LanguageUtil.refreshLanguage after any configuration change, such
        // as a rotation or a system locale switch.
        LanguageUtil.refreshLanguage(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_base is the shared frame; the subclass layout goes into its viewContent
        // container, so subclass views are still found with findViewById.
        setContentView(R.layout.activity_base);
        final LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(getLayoutId(), (ViewGroup) findViewById(R.id.viewContent));
        BaseApplication.getInstance().addActivity(this);
        // initView runs before initStatusBar, so values set there through setStatusBarColorEnabled
        // are the ones initStatusBar reads.
        initView(savedInstanceState);
        initStatusBar(statusBarColor, statusBarDarkText, statusBarColorEnabled);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the window it is attached to still
        // exists.
        dismissLoading();
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Posted so it runs after restoration finishes: whenever the system recreates this
        // activity from saved state, the app's launch activity is started with CLEAR_TOP, which
        // removes activities above it if it is already in the task.
        new Handler().post(() -> {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(getApplication().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
        playEnterAnimation();
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
        playEnterAnimation();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        playEnterAnimation();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        playEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        playEnterAnimation();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Only this overload applies the launch debounce; the enter animation is set whether or
        // not the launch went ahead.
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
        playEnterAnimation();
    }
}
