/*
 * Shows a device's custom internet-control app lists as tabs, one CustomFragment per app class
 * except "appstore", and writes the user's choices back to the controller. The config comes from
 * JSON in the launch intent, or, when that is missing or does not parse, from
 * getInternetControlConfig. setupTabs stores configMac and customParam, which the save path later
 * reads, so saving works only after tabs were built. Each fragment calls saveAppClassConfig after
 * every toggle: the activity first copies each attached fragment's lists into customParam by class
 * name, then sends the whole config with the Custom policy.
 */
package com.huawei.netopen.homenetwork.controlv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.android.material.tabs.TabLayout;
import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.controlv2.adapter.FragmentTabAdapter;
import com.huawei.netopen.homenetwork.controlv2.fragment.CustomFragment;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.BaseInternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.ClassCfg;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.CustomParam;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.InternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.SetInternetControlConfigResult;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;

public class AppClassConfigCustomActivity extends UIActivity implements View.OnClickListener {
    private static final String logTag = AppClassConfigCustomActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by launch and readIntentExtras; the config extra holds an
     * InternetControlConfig serialized as JSON.
     */
    private static final String EXTRA_MAC = "mac", EXTRA_INTERNET_CONTROL_CONFIG = "InternetControlConfig";

    private final IControllerService controllerService = HwNetopenMobileSDK.getService(IControllerService.class);

    /**
     * Taken from the loaded config in setupTabs; the fragments' app lists are merged into it and
     * it is sent unchanged otherwise, so classes without a tab, such as "appstore", keep their
     * original lists.
     */
    private CustomParam customParam;

    private InternetControlConfig internetControlConfig;

    /**
     * routerMac is only used to fetch the config, configMac is the mac from the loaded config that
     * is used when saving, and cloudMac selects the gateway for both controller calls.
     */
    private String routerMac, configMac, cloudMac;

    private ImageView backButton;

    private TabLayout tabLayout;

    private ViewPager viewPager;



    /**
     * Asks every fragment in the support fragment manager for its current lists; the cast assumes
     * only CustomFragments are attached. A class whose fragment is not currently added keeps
     * whatever lists customParam already holds. Matching is by class name, so each entry with the
     * same name receives the same AppList.
     */
    private void updateClassConfigFromFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            ClassCfg classCfg = ((CustomFragment) fragments.get(i)).buildClassCfg();
            for (ClassCfg temp : customParam.getClassList()) {
                if (temp.getClassName().equals(classCfg.getClassName())) {
                    temp.setAppList(classCfg.getAppList());
                }
            }
        }
    }

    private void loadInternetControlConfig() {
        showLoading();
        // A null result only logs, leaving the screen without tabs; an error shows the mapped
        // error message.
        controllerService.getInternetControlConfig(cloudMac, routerMac, new Callback<InternetControlConfig>() {
            @Override
            public void handle(InternetControlConfig result) {
                dismissLoading();
                if (result != null) {
                    setupTabs(result);
                } else {
                    Logger.info(logTag, "getInternetControlConfig InternetControlConfig is empty");
                }
            }

            @Override
            public void exception(ActionException e) {
                dismissLoading();
                Logger.error(logTag, "getInternetControlConfig exception: %s", e.toString());
                ToastUtils.show(AppClassConfigCustomActivity.this, ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
            }
        });

    }

    private void readIntentExtras() {
        // Read before either branch below, because both the fetch and the later save depend on it.
        cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        Intent intent = getIntent();
        routerMac = intent.getStringExtra(EXTRA_MAC);

        try {
            // Config JSON that does not parse, or no config at all, falls back to fetching the config
            // from the controller.
            internetControlConfig = JSON.parseObject(intent.getStringExtra(EXTRA_INTERNET_CONTROL_CONFIG), InternetControlConfig.class);
            if (internetControlConfig == null) {
                // Turning a missing config into a JSONException routes it through the same
                // fallback as malformed JSON.
                throw new JSONException("no " + EXTRA_INTERNET_CONTROL_CONFIG);
            }
            // Runs synchronously here, while the fallback builds tabs later from the network
            // callback.
            setupTabs(internetControlConfig);
        } catch (JSONException error) {
            Logger.error(logTag, "get INTERNET_CONTROL_CONFIG from intent error, %s", error);
            loadInternetControlConfig();
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        viewPager.setOnClickListener(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_top_left);
        TextView titleText = findViewById(R.id.iv_top_title);
        titleText.setText(R.string.custom);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * Builds a new config holding only the mac, the Custom policy and the merged customParam,
     * rather than resending the loaded object. Success is silent; only a failed result or an
     * exception shows a toast.
     */
    private void saveInternetControlConfig() {
        InternetControlConfig interCtlCfg = new InternetControlConfig();
        interCtlCfg.setMac(configMac);
        interCtlCfg.setPolicy(BaseInternetControlConfig.InternetControlPolicy.Custom);
        interCtlCfg.setCustomParam(customParam);
        showLoading();
        Logger.info(logTag, "interCtlCfg: %s", JSON.toJSONString(interCtlCfg));
        controllerService.setInternetControlConfig(cloudMac, interCtlCfg, new Callback<SetInternetControlConfigResult>() {
            @Override
            public void handle(SetInternetControlConfigResult result) {
                dismissLoading();
                if(!result.isSuccess())
                {
                    ToastUtils.show(AppClassConfigCustomActivity.this,
                            R.string.setting_fail);
                    Logger.warn(logTag, "setAppClassConfigCustom" + result.isSuccess() );
                }

            }

            @Override
            public void exception(ActionException e) {

                dismissLoading();
                Logger.warn(logTag, "setAppClassConfigCustom.exception: " + e.toString());
                ToastUtils.show(AppClassConfigCustomActivity.this,
                        ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
            }
        });
    }

    /**
     * config should be the JSON of an InternetControlConfig; passing null or text that does not
     * parse makes the activity fetch the config itself.
     */
    public static void launch(Context context, String mac, String config) {
        final Intent intent = new Intent(context, AppClassConfigCustomActivity.class);
        intent.putExtra(EXTRA_MAC, mac);
        intent.putExtra(EXTRA_INTERNET_CONTROL_CONFIG, config);
        context.startActivity(intent);
    }

    /**
     * Builds titles and fragmentList in step, so position i of each list belongs to the same class
     * and the adapter pairs them correctly. If customParam or its class list is null, no tabs are
     * created, but configMac is still recorded. Example: classes [game, appstore, video] give two
     * tabs titled with control_game and control_video; a class named "kids" falls to index -1 and
     * is titled with its raw name "kids".
     */
    private void setupTabs(InternetControlConfig result) {
        configMac = result.getMac();
        this.customParam = result.getCustomParam();
        if (customParam != null && customParam.getClassList() != null) {
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            List<ClassCfg> tempClassCfgList = new ArrayList<>();
            for (ClassCfg classCfg : customParam.getClassList()) {
                // do not show applist in "App Store"
                if ("appstore".equals(classCfg.getClassName())) {
                    continue;
                }
                tempClassCfgList.add(classCfg);
            }

            for (ClassCfg classCfg : tempClassCfgList) {
                int index = 0;
                switch (classCfg.getClassName()) {
                    case "education":
                        index = 5;
                        break;
                    case "office":
                        index = 4;
                        break;
                    case "payment":
                        index = 3;
                        break;
                    case "game":
                        index = 0;
                        break;
                    case "social":
                        index = 2;
                        break;
                    case "video":
                        index = 1;
                        break;
                    case "appstore":
                        index = 6;
                        break;
                    default:
                        index = -1;
                        break;
                }

                switch (index) {
                    case 0:
                        titles.add(getString(R.string.control_game));
                        break;
                    case 1:
                        titles.add(getString(R.string.control_video));
                        break;
                    case 2:
                        titles.add(getString(R.string.control_socializing));
                        break;
                    case 3:
                        titles.add(getString(R.string.control_pay));
                        break;
                    case 4:
                        titles.add(getString(R.string.control_office));
                        break;
                    case 5:
                        titles.add(getString(R.string.control_education));
                        break;
                    case 6:
                        titles.add(getString(R.string.appstore));
                        break;
                    default:
                        titles.add(classCfg.getClassName());
                        break;
                }

                // Each fragment receives a JSON copy of its ClassCfg, so edits only reach
                // customParam through updateClassConfigFromFragments.
                fragmentList.add(CustomFragment.newInstance(classCfg));
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentManager, titles, fragmentList);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_class_config_custom;
    }

    @Override
    public void onClick(View v) {
        // Only the back button reacts; clicks on the view pager fall to the default branch.
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the app settings of all tabs and sends them to the router.
     */
    public void saveAppClassConfig() {
        // The merge must come first, otherwise the request would carry the lists as they were
        // before the latest toggle.
        updateClassConfigFromFragments();
        saveInternetControlConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColorEnabled(false);
        // Views must be bound before readIntentExtras, because it can call setupTabs at once,
        // which uses viewPager and tabLayout.
        initViews();
        bindClickListeners();
        readIntentExtras();
    }
}
