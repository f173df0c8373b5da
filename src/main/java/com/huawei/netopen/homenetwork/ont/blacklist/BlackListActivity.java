/*
 * Shows the gateway's blacklisted LAN devices and lets the user remove one or open its
 * parental-control policy. initView starts three independent async loads: a DeviceInfoCache of LAN
 * devices, the parental-control templates, and the blacklist itself. The blacklist's visible
 * contents are replaced only after DeviceInfoLoader finishes. Tapping a device blacklisted with
 * the "ParentControl" cause opens DeviceControlDetailActivity, which needs both the templates and
 * the cache to have arrived. Tapping any other device opens a removal dialog. The add button opens
 * AddBlackListAcivity unless 8 entries exist, and RESULT_OK from either child screen reloads the
 * list.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import app.base.business.core.data.ConfigManager;
import app.base.business.core.device.DeviceInfoLoader;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.DialogUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.view.ConfirmDialog;
import com.huawei.netopen.homenetwork.dataservice.bo.DeviceInfoCache;
import com.huawei.netopen.homenetwork.ont.parentscontrol.DeviceControlDetailActivity;
import com.huawei.netopen.homenetwork.ont.parentscontrol.view.entity.ControlTemplate;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AttachParentControlTemplate;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.BlackCauseType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteLanDeviceFromBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * 黑名单列表页面
 */
public class BlackListActivity extends UIActivity implements View.OnClickListener {
    /**
     * Tag used for every log line in this screen.
     */
    private static final String LOG_TAG = BlackListActivity.class.getSimpleName();

    /**
     * 请求码-添加设备
     */
    private static final int REQUEST_CODE_ADD_DEVICE = 1000;

    /**
     * 请求码-策略详情
     */
    private static final int REQUEST_CODE_CONTROL_DETAIL = 1001;

    /**
     * 列表View
     */
    private ListView listView;

    /**
     * 无设备panel
     */
    private LinearLayout noMacPanel;

    /**
     * 无数据重试panel
     */
    private RelativeLayout noDataPanel;

    /**
     * adapter
     */
    private com.huawei.netopen.homenetwork.ont.blacklist.BlackListAdapter adapter;

    /**
     * 设备信息
     */
    private List<LanDevice> devices;

    /**
     * Controller服务
     */
    private IControllerService controllerService;

    /**
     * 主机黑名单原因
     */
    public static final String PARENT_CONTROL_CAUSE = "ParentControl";

    /**
     * 上网策略模板列表
     */
    private List<AttachParentControlTemplate> parentControlTemplates;

    /**
     * 设备信息缓存
     */
    private DeviceInfoCache deviceInfoCache;

    /**
     * cloudMac
     */
    private String cloudMac;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The service and cloudMac must be set before the loads below, which use them.
        controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
        cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        initViews();
        // Nothing orders these three callbacks, so the click handler null-checks the template list
        // and the cache instead of assuming they have arrived.
        loadDeviceInfo();
        loadParentControlTemplates();
        refreshBlackList();
    }

    private void loadDeviceInfo() {
        ConfigManager.getInstance().loadDeviceInfo(new Callback<DeviceInfoCache>() {
            @Override
            public void handle(DeviceInfoCache deviceInfoCache) {
                List<LanDevice> onlineLanDeviceList = deviceInfoCache.getLanDevices();
                // The cache is rebuilt from the loaded LAN device list. If loading fails it stays
                // null, and parental-control taps do nothing.
                BlackListActivity.this.deviceInfoCache = new DeviceInfoCache(onlineLanDeviceList);
            }

            @Override
            public void exception(ActionException exception) {
                Logger.error(LOG_TAG, exception.toString());
            }

        });
    }

    private void initViews() {
        listView = findViewById(R.id.lv_blacklist);
        listView.setFooterDividersEnabled(true);
        TextView titleTxt = findViewById(R.id.tv_topwhite_centertitle);
        titleTxt.setText(getString(R.string.black_list));
        // getColor(int, Theme) exists only from API 23, so older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleTxt.setTextColor(getResources().getColor(R.color.black, null));
        } else {
            titleTxt.setTextColor(getResources().getColor(R.color.black));
        }
        titleTxt.setTextSize(20);
        noMacPanel = findViewById(R.id.rl_blacklist_no_mac_panel);
        noDataPanel = findViewById(R.id.rl_blacklist_no_data_panel);
        ImageView addBlacklistBtn = findViewById(R.id.iv_top_white_rightfirstbutton);
        addBlacklistBtn.setImageResource(R.drawable.icon_add);
        addBlacklistBtn.setVisibility(View.VISIBLE);
        addBlacklistBtn.setOnClickListener(this);

        TextView tvNoDataRetry = findViewById(R.id.tv_blacklist_no_data_retry);
        tvNoDataRetry.setOnClickListener(this);
        ImageView leftBtn = findViewById(R.id.iv_top_white_leftbutton);
        leftBtn.setOnClickListener(this);

        // 初始化设备
        devices = new ArrayList<>();
        adapter = new BlackListAdapter(devices, this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // The position indexes the same devices list the adapter displays.
            LanDevice device = devices.get(position);
            BlackCauseType blackCause = device.getBlackCause();
            // A null cause, or any value other than "ParentControl", falls through to removal.
            if (blackCause != null && blackCause.getValue().equals(PARENT_CONTROL_CAUSE)) {
                AttachParentControlTemplate template = findTemplateByMac(device.getMac());
                if (template == null) {
                    return;
                }
                // 跳转到策略详情页面
                if (deviceInfoCache == null) {
                    return;
                }

                ControlTemplate controlTemplate = new ControlTemplate();
                ArrayList<LanDevice> lanDevices = new ArrayList<>();
                // Each MAC in the template is resolved through the device cache to build the
                // device list for the detail screen.
                for (String m : template.getMacList()) {
                    lanDevices.add(deviceInfoCache.getDeviceByMac(m));
                }
                controlTemplate.setLanDevices(lanDevices);
                controlTemplate.setTemplate(template);
                Intent intent = new Intent(this, DeviceControlDetailActivity.class);
                intent.putExtra("template", controlTemplate);
                // is_create=false opens an existing template rather than creating a new one.
                intent.putExtra("is_create", false);
                startActivityForResult(intent, REQUEST_CODE_CONTROL_DETAIL);
            } else {
                // 显示确认删除通知
                confirmRemoveDevice(device);
            }

        });
    }


    private void loadBlackList() {
        showLoading();
        controllerService.getLanDeviceBlackList(cloudMac, new Callback<List<LanDevice>>() {

            @Override
            public void handle(List<LanDevice> lanDevices) {
                dismissLoading();
                // A null result only hides the loading indicator and keeps whatever list is
                // already shown.
                if (lanDevices == null) {
                    return;
                }
                Logger.debug(LOG_TAG, "size = " + lanDevices.size());
                showDevices(lanDevices);
            }

            @Override
            public void exception(ActionException exception) {

                dismissLoading();
                Logger.error(LOG_TAG, "getLanDeviceBlackList paramActionException = " + exception);
                ToastUtils.show(BlackListActivity.this, ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
                // On failure the retry panel is shown only if nothing was loaded before, so an
                // earlier list stays visible.
                if (devices != null && devices.size() == 0) {
                    noDataPanel.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataPanel.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

            }

        });

    }

    private void loadParentControlTemplates() {
        // Uses the "mac" preference and an empty list argument. A result replaces the whole
        // template list, while an error keeps the previous one.
        controllerService.getParentControlTemplateDetailList(BaseSharedPreferences.getString("mac"),
                new ArrayList<String>(), new Callback<List<AttachParentControlTemplate>>() {
                    @Override
                    public void handle(List<AttachParentControlTemplate> templates) {
                        parentControlTemplates = templates;
                    }

                    @Override
                    public void exception(ActionException error) {
                        Logger.error(LOG_TAG, "getParentControlTemplateDetailList:ErrorCode=" + error.getErrorCode());
                    }
                });
    }

    /**
     * 显示加载并刷新黑名单
     */
    public void refreshBlackList() {
        // Called on start, after a successful removal, and after RESULT_OK from a child screen.
        showLoading();
        // 请求数据
        loadBlackList();
    }

    private void removeFromBlackList(final LanDevice device) {
        showLoading();
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        // After a successful removal the list is fetched again from the server rather than edited
        // locally.
        controllerService.deleteLanDeviceFromBlackList(cloudMac, device, new Callback<DeleteLanDeviceFromBlackListResult>() {

            @Override
            public void handle(DeleteLanDeviceFromBlackListResult deleteLanDeviceFromBlackListResult) {
                dismissLoading();
                if (deleteLanDeviceFromBlackListResult.isSuccess()) {
                    refreshBlackList();
                } else {
                    ToastUtils.show(BlackListActivity.this, getString(R.string.operate_failed));
                }
            }

            @Override
            public void exception(ActionException error) {
                Logger.error(LOG_TAG, error.getErrorCode() + ":" + error.getErrorMessage());
                ToastUtils.show(BlackListActivity.this, ErrorMessageUtils.getErrorMessage(error.getErrorCode()));
                dismissLoading();
            }

        });
    }

    private void showDevices(final List<LanDevice> deviceList) {
        // An empty result shows the no-device panel and empties the backing list.
        if (deviceList.isEmpty()) {
            noMacPanel.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            devices.clear();
        } else {
            // A non-empty list becomes visible only once DeviceInfoLoader calls back; the cache it
            // passes is not used here. The list is refilled in place because the adapter holds
            // this same object.
            DeviceInfoLoader.getInstance().load(deviceList, new ApiCallbacks.ResultCallback<DeviceInfoCache>() {

                @Override
                public void handle(DeviceInfoCache deviceInfo) {
                    noMacPanel.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    devices.clear();
                    devices.addAll(deviceList);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private AttachParentControlTemplate findTemplateByMac(String mac) {
        if (parentControlTemplates == null) {
            return null;
        }
        for (AttachParentControlTemplate template : parentControlTemplates) {
            // Templates that are null or have no MACs cannot match and are skipped.
            if (template == null || template.getMacList() == null || template.getMacList().size() <= 0) {
                continue;
            }
            for (String m : template.getMacList()) {
                // The match is an exact, case-sensitive string comparison, and the first matching
                // template wins. The result is null if the templates have not loaded.
                if (mac.equals(m)) {
                    return template;
                }
            }
        }

        return null;
    }

    /**
     * 移除弹出框
     *
     * @param device 移除设备
     */
    public void confirmRemoveDevice(final LanDevice device) {
        String msg;
        // When the device has no name, the MAC is used, so the message always names something.
        String name = TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName();
        msg = String.format(getResources().getString(R.string.remove_from_the_blacklist_splice), name);

        DialogUtils.showConfirmDialog(this, getString(R.string.remove_the_blacklist), msg,
                new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                // The fast-click check sits inside confirm, so a rapid repeat confirmation sends
                // no second delete.
                if (DateUtil.isFastClick(BlackListActivity.this)) {
                    return;
                }
                removeFromBlackList(device);
            }

            @Override
            public void cancel() {
                // 不进行任何操作
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored. For REQUEST_CODE_CONTROL_DETAIL the templates
        // are reloaded and then the list. For REQUEST_CODE_ADD_DEVICE only the list is reloaded.
        // Any other request code returns early.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CONTROL_DETAIL) {
                loadParentControlTemplates();
            } else if (requestCode != REQUEST_CODE_ADD_DEVICE) {
                return;
            }
            refreshBlackList();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_white_leftbutton:
                finish();
                break;
            case R.id.iv_top_white_rightfirstbutton:
                // Example: 8 listed devices show the limit toast; 7 open the add screen with
                // "BlackList"=7.
                int count = devices == null ? 0 : devices.size();
                if (count >= 8) {
                    ToastUtils.show(this, R.string.maximum_of_8_blacklist);
                    return;
                }
                Intent intent = new Intent(this, AddBlackListAcivity.class);
                intent.putExtra("BlackList", count);
                startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
                break;
            case R.id.tv_blacklist_no_data_retry:
                // The retry first restores the list view and hides the retry panel, then reloads.
                listView.setVisibility(View.VISIBLE);
                noDataPanel.setVisibility(View.GONE);
                refreshBlackList();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading indicator if the screen closes while a request is still pending.
        dismissLoading();
    }
}
