/*
 * Screen that lets the user turn each app of one internet-control category on or off for a device,
 * with a switch to select all apps. The category, the device MAC and, optionally, the full config
 * as JSON arrive through start; if the JSON is missing or does not parse, the config is fetched
 * from the controller service. applyConfig turns the chosen category's enable and disable lists
 * into checked and unchecked rows, sorted by a preset order. Every row tap or select-all change
 * writes the rows back into that category entry, and saveConfig sends the whole class list back
 * together with the config's MAC and policy.
 */
package com.huawei.netopen.homenetwork.controlv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.controlv2.model.AppClassItem;
import com.huawei.netopen.homenetwork.controlv2.adapter.AppClassAdapter;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.ClassCfg;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.DefaultParam;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.InternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.SetInternetControlConfigResult;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jordan.umniah.uconnect.R;

/**
 * 应用分类配置
 */
public class AppClassConfigActivity extends UIActivity implements View.OnClickListener {
    
    private final static String TAG = AppClassConfigActivity.class.getSimpleName();
    
    private ImageView backButton;
    
    private TextView titleView;
    
    private HwSwitch selectAllSwitch;
    
    private ListView appListView;
    
    /**
     * Holds every class entry of the loaded config; saveConfig sends this same list back, so edits
     * made through classCfg travel with it.
     */
    private List<ClassCfg> classCfgList;

    /**
     * The entry of classCfgList whose class name equals category, or null if none matches;
     * updateAppConfig edits its app lists in place.
     */
    private ClassCfg classCfg;
    
    /**
     * This backing list is shared with appAdapter, so rows added in applyConfig appear after
     * notifyDataSetChanged.
     */
    private List<AppClassItem> appItems;
    
    private AppClassAdapter appAdapter;
    
    /**
     * Read from shared preferences under last_cloud_mac and passed to both controller calls.
     */
    private String cloudMac;
    
    private String mac;
    
    // 应用CLASS的唯一标示，如game,video
    private String category;
    
    private static final String EXTRA_INDEX = "index";
    
    private static final String EXTRA_MAC = "mac";
    
    private final static String EXTRA_INTERNET_CONTROL_CONFIG = "InternetControlConfig";
    
    private final IControllerService controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
    
    /**
     * Set either from the intent JSON or in the fetch callback; saveConfig copies its MAC and
     * policy, so it must be loaded before any save.
     */
    private InternetControlConfig internetControlConfig;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_class_config;
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColorEnabled(false);
        findViews();
        bindListeners();
        initAdapter();
        readIntentData();
        initTitle();
    }
    
    /**
     * 从intent获取数据
     */
    private void readIntentData() {
        cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        Intent intent = getIntent();
        category = intent.getStringExtra(EXTRA_INDEX);
        // An empty category means game; applyConfig matches on it.
        if (StringUtils.isEmpty(category)) {
            category = "game";
        }
        mac = intent.getStringExtra(EXTRA_MAC);
        // Config JSON that does not parse, or no config at all, falls back to fetching the config
        // from the controller service.
        try {
            internetControlConfig = JSON.parseObject(intent.getStringExtra(EXTRA_INTERNET_CONTROL_CONFIG),
                    InternetControlConfig.class);
            // A parse that yields null is routed into the same catch, so it also falls back to
            // fetching.
            if (internetControlConfig == null) {
                throw new JSONException("no " + EXTRA_INTERNET_CONTROL_CONFIG);
            }
            applyConfig();
        } catch (JSONException e) {
            Logger.error(TAG, "get INTERNET_CONTROL_CONFIG from intent error, %s", e);
            fetchConfig();
        }
    }
    
    private void initTitle() {
        // An unrecognised category shows its raw key as the title.
        String title = category;
        switch (category) {
            case "game":
                title = getString(R.string.control_game);
                break;
            case "video":
                title = getString(R.string.control_video);
                break;
            case "social":
                title = getString(R.string.control_socializing);
                break;
            case "payment":
                title = getString(R.string.control_pay);
                break;
            case "office":
                title = getString(R.string.control_office);
                break;
            case "education":
                title = getString(R.string.control_education);
                break;
            case "appstore":
                title = getString(R.string.appstore);
                break;
            default:
                break;
        }
        titleView.setText(title);
    }
    
    private void bindListeners() {
        backButton.setOnClickListener(this);

        // Toggling a row updates the select-all switch, redraws the list and saves at once, so
        // each tap becomes one set call to the service.
        appListView.setOnItemClickListener((parent, view, position, id) -> {
            AppClassItem appClassItem = (AppClassItem) parent.getItemAtPosition(position);
            appClassItem.setChecked(!appClassItem.isChecked());
            updateSelectAllState(appAdapter.getItems());
            appAdapter.notifyDataSetChanged();
            updateAppConfig();
        });

        // The switch has already flipped when the click arrives, so its new state is copied to
        // every row. With no rows nothing changes, yet updateAppConfig still runs, and it saves
        // only if a category entry exists.
        selectAllSwitch.setOnClickListener(v -> {
            List<AppClassItem> items = appAdapter.getItems();
            if (items != null && !items.isEmpty()) {
                boolean checked = selectAllSwitch.isChecked();
                for (AppClassItem item : items) {
                    item.setChecked(checked);
                }
                appAdapter.notifyDataSetChanged();
            }
            updateAppConfig();
        });
    }
    
    private void initAdapter() {
        appItems = new ArrayList<>();
        appAdapter = new AppClassAdapter(this, appItems);
        appListView.setAdapter(appAdapter);
    }
    
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.iv_top_left);
        titleView = (TextView) findViewById(R.id.iv_top_title);
        selectAllSwitch = (HwSwitch) findViewById(R.id.sw_select_all);
        appListView = (ListView) findViewById(R.id.lv_application);
    }
    
    private void applyConfig() {
        DefaultParam defaultParam = internetControlConfig.getDefaultParam();
        classCfgList = defaultParam.getClassCfg();
        // There is no break, so if several entries share the class name, the last one wins.
        for (ClassCfg classCfg : classCfgList) {
            if (classCfg.getClassName().equals(category)) {
                this.classCfg = classCfg;
            }
        }

        // A category the config lacks shows no apps.
        if (classCfg == null) {
            return;
        }

        // Enabled apps are added checked and disabled apps unchecked; sortAppList later replaces
        // this order.
        List<String> enableAppList = classCfg.getAppList().getEnableList();
        if (enableAppList != null && enableAppList.size() > 0) {
            for (String enableApp : enableAppList) {
                AppClassItem appClassItem = new AppClassItem();
                appClassItem.setName(enableApp);
                appClassItem.setChecked(true);
                appItems.add(appClassItem);
            }
        }

        List<String> disableAppList = classCfg.getAppList().getDisableList();
        if (disableAppList != null && disableAppList.size() > 0) {
            for (String disableApp : disableAppList) {
                AppClassItem appClassItem = new AppClassItem();
                appClassItem.setName(disableApp);
                appClassItem.setChecked(false);
                appItems.add(appClassItem);
            }
        }
        sortAppList(classCfg.getClassName());
        appAdapter.notifyDataSetChanged();
        // The switch is synced once the rows exist; with no rows it stays off.
        updateSelectAllState(appItems);
    }

    /**
     * This runs only when the intent brought no usable config. On failure the list stays empty and
     * a toast shows the error text for the code.
     */
    private void fetchConfig() {
        showLoading();
        controllerService.getInternetControlConfig(cloudMac, mac, new Callback<InternetControlConfig>() {
            @Override
            public void handle(InternetControlConfig internetControlConfig) {
                dismissLoading();
                AppClassConfigActivity.this.internetControlConfig = internetControlConfig;
                applyConfig();
            }
            
            @Override
            public void exception(ActionException e) {
                dismissLoading();
                Logger.error(TAG, "getInternetControlConfig exception: %s", e);
                ToastUtils.show(AppClassConfigActivity.this, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
            }
        });
    }

    private void saveConfig() {
        // A fresh config object is built instead of reusing the loaded one; it carries the MAC,
        // the policy and the class list with the current edits.
        InternetControlConfig internetControlConfig = new InternetControlConfig();
        internetControlConfig.setMac(this.internetControlConfig.getMac());
        internetControlConfig.setPolicy(this.internetControlConfig.getPolicy());

        DefaultParam defaultParam = new DefaultParam();
        defaultParam.setClassCfg(classCfgList);
        internetControlConfig.setDefaultParam(defaultParam);

        showLoading();
        controllerService.setInternetControlConfig(cloudMac, internetControlConfig, new Callback<SetInternetControlConfigResult>() {
            @Override
            public void handle(SetInternetControlConfigResult result) {
                dismissLoading();
                // Success shows nothing; only a failed result or an exception gives a toast, and
                // the local rows are not rolled back.
                if (!result.isSuccess()) {
                    ToastUtils.show(AppClassConfigActivity.this,R.string.setting_fail);
                    Logger.warn(TAG,"setAppClassConfig" +result.isSuccess());
                }
            }

            @Override
            public void exception(ActionException e) {
                dismissLoading();
                Logger.warn(TAG,"setAppClassConfig.exception: "+e.toString());
                ToastUtils.show(AppClassConfigActivity.this, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
            }
        });
    }

    /**
     * Both lists are rebuilt from the rows in their displayed order. For example, rows A checked,
     * B unchecked and C checked give enable [A, C] and disable [B], and the class stays enabled
     * because the enable list is not empty.
     */
    private void updateAppConfig() {
        List<AppClassItem> appItemList = appAdapter.getItems();
        ArrayList<String> enableList = new ArrayList<>();
        ArrayList<String> disableList = new ArrayList<>();
        for (AppClassItem appClassItem: appItemList) {
            if (appClassItem.isChecked()) {
                enableList.add(appClassItem.getName());
            } else {
                disableList.add(appClassItem.getName());
            }
        }

        // With no matched entry, or an entry without an app list, nothing is written or saved.
        if (classCfg != null && classCfg.getAppList() != null) {
            classCfg.getAppList().setEnableList(enableList);
            classCfg.getAppList().setDisableList(disableList);
            // The class is marked disabled only when no app is checked.
            classCfg.setEnabled(enableList.isEmpty() ? "false" : "true");

            saveConfig();
        }
    }

    /**
     * Launches the screen. internetControlConfig is the config as a JSON string; when it is null
     * the screen fetches the config itself.
     */
    public static void start(Context context, String mac, String category, String internetControlConfig) {
        Intent intent = new Intent(context, AppClassConfigActivity.class);
        intent.putExtra(EXTRA_MAC, mac);
        intent.putExtra(EXTRA_INDEX, category);
        intent.putExtra(EXTRA_INTERNET_CONTROL_CONFIG, internetControlConfig);
        context.startActivity(intent);
    }
    
    /**
     * 更新全选按钮状态
     */
    private void updateSelectAllState(List<AppClassItem> appItems) {
        // The result is true only when there is at least one row and every row is checked; an
        // empty list leaves the switch off.
        boolean allSelected = false;
        if (appItems != null && !appItems.isEmpty()) {
            allSelected = appItems.get(0).isChecked();
            for (AppClassItem item : appItems) {
                allSelected &=  item.isChecked();
            }
        }
        selectAllSwitch.setChecked(allSelected);
    }
    
    /**
     * Only the six listed categories have a preset order; appstore and any other key get an empty
     * list, which leaves a plain alphabetical order.
     */
    private void sortAppList(String appCategory) {
        List<String> appList;
        switch (appCategory) {
            case "game":
                appList = Arrays.asList(getResources().getStringArray(R.array.game));
                break;
            case "video":
                appList = Arrays.asList(getResources().getStringArray(R.array.video));
                break;
            case "social":
                appList = Arrays.asList(getResources().getStringArray(R.array.social));
                break;
            case "payment":
                appList = Arrays.asList(getResources().getStringArray(R.array.payment));
                break;
            case "office":
                appList = Arrays.asList(getResources().getStringArray(R.array.office));
                break;
            case "education":
                appList = Arrays.asList(getResources().getStringArray(R.array.education));
                break;
            default:
                appList = new ArrayList<>();
        }
        // 先按名称排序，再按预设顺序稳定排序，未在预设中的排在最后
        Collections.sort(appItems,
                (a, b) -> a.getName().toLowerCase(Locale.ENGLISH).compareTo(b.getName().toLowerCase(Locale.ENGLISH)));
        // Collections.sort is stable, so rows with equal rank, such as two apps missing from the
        // preset, keep the alphabetical order from the first sort. Names are lowercased before the
        // lookup, so a preset entry matches only if it is stored in lowercase. For example, with
        // preset [b, a], rows C, a, B first sort to a, B, C, and then to B (rank 0), a (rank 1), C
        // (absent).
        Collections.sort(appItems, (a, b) -> {
            int ordinalA = appList.indexOf(a.getName().toLowerCase(Locale.ENGLISH));
            int ordinalB = appList.indexOf(b.getName().toLowerCase(Locale.ENGLISH));
            if (ordinalA == -1 && ordinalB == -1) {
                return 0;
            }
            if (ordinalA == -1) {
                return 1;
            }
            if (ordinalB == -1) {
                return -1;
            }
            // Both ranks are non-negative list indices here, so the difference orders them
            // directly.
            return ordinalA - ordinalB;
        });
    }

    
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        final int id = v.getId();
        if (id == R.id.iv_top_left) {
            finish();
        } 
    }
}
