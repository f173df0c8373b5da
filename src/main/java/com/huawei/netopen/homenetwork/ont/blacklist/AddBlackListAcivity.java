/*
 * Lets the user pick LAN devices and add them to the gateway blacklist. initView reads the current
 * blacklist count from the launching Intent and builds the adapter over a shared list. It then
 * starts the presenter, whose onLanDevicesLoaded callback fills that list. The top-right button
 * submits the selection through the controller service. If WifiUtils.isLocalDevice matches any
 * selected device's IP, the user must confirm first. On success the screen returns RESULT_OK to
 * the caller and finishes.
 */
package com.huawei.netopen.homenetwork.ont.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import app.base.business.core.lan.contract.LanDeviceAddContract;
import app.base.business.core.lan.presenter.LanDeviceAddPresenter;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.DialogUtils;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.utils.WifiUtils;
import com.huawei.netopen.homenetwork.common.view.ConfirmDialog;
import com.huawei.netopen.homenetwork.dataservice.bo.DataServiceItem;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddLanDeviceToBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDeviceTraffic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jordan.umniah.uconnect.R;

/**
 * 添加黑名单页面
 */
public class AddBlackListAcivity extends UIActivity implements View.OnClickListener,
        LanDeviceAddContract.AddDeviceView {
    /**
     * 左侧按钮
     */
    private ImageView leftButton;

    /**
     * 右侧按钮
     */
    private TextView rightButton;

    /**
     * 设备列表
     */
    private ListView deviceListView;

    /**
     * 适配器
     */
    private DeviceSelectAdapter adapter;

    /**
     * 设备列表数据
     */
    private List<LanDevice> devices;

    /**
     * 已有黑名单数量
     */
    private int existingBlackListCount;

    /**
     * presenter
     */
    private LanDeviceAddContract.AddDevicePresenterContract presenter;

    /**
     * Controller服务
     */
    private IControllerService controllerService;

    /**
     * Set true only when the user confirms the local-device dialog, and cleared in both callbacks.
     * While it is true, exception codes -2 and -3 show no toast.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_blacklist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 获取已有黑名单数量
        Intent intent = getIntent();
        if (intent != null) {
            // Stays 0 when there is no Intent or no "BlackList" extra. The adapter receives this
            // value.
            existingBlackListCount = intent.getIntExtra("BlackList", 0);
        }

        leftButton = findViewById(R.id.iv_top_leftbutton);
        rightButton = findViewById(R.id.tv_topwhite_righttext);
        deviceListView = findViewById(R.id.lv_device_list);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The list and adapter must exist before loadDevices starts loading, because
        // onLanDevicesLoaded appends into this same list.
        devices = new ArrayList<>();
        // The adapter wraps this same list object, so adding to devices and then calling
        // notifyDataSetChanged is enough to refresh the view.
        adapter = new DeviceSelectAdapter(this, devices, existingBlackListCount);

        loadDevices();

        deviceListView.setAdapter(adapter);
        // A tap only toggles selection inside the adapter; submitSelectedDevices reads the
        // selection back through getSelectedDevices.
        deviceListView.setOnItemClickListener((parent, view, position, id) -> adapter.toggleSelection(position));

        // This is assigned after loading has started, but it is used only from the submit path,
        // which needs a click.
        controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
    }

    @Override
    public void onLanDevicesLoaded(String cloudMac, List<LanDevice> lanDevices) {
        // The loading indicator is dismissed before the empty check, so an empty or null result
        // still clears it and leaves the list empty.
        dismissLoading();
        // 加载不出来
        if (lanDevices == null || lanDevices.isEmpty()) {
            return;
        }

        for (LanDevice lanDevice : lanDevices) {
            // Access points and devices that are already blacklisted are left out, so only
            // eligible devices can be selected.
            if (!lanDevice.isAp() && !lanDevice.isBlackList()) {
                devices.add(lanDevice);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataServiceLoaded(List<DataServiceItem> items) {
        // 不处理
    }

    @Override
    public void onTrafficLoaded(Map<String, LanDeviceTraffic> stringLanDeviceTrafficMap) {
        // 不处理
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_leftbutton) {
            finish();
        } else if (id == R.id.tv_topwhite_righttext) {
            submitSelectedDevices();
        }
    }

    private void submitSelectedDevices() {
        List<LanDevice> selected = adapter.getSelectedDevices();
        // With nothing selected, the user gets a hint and no request is sent.
        if (selected.isEmpty()) {
            ToastUtils.show(this, getString(R.string.select_equipment));
            return;
        }

        // A rapid repeat tap stops here, before any dialog or request is started.
        if (DateUtil.isFastClick(this)) {
            return;
        }

        if (hasLocalNetworkDevice(selected)) {
            showAddConfirmDialog(selected);
        } else {
            addToBlackList(selected);
        }
    }

    private boolean hasLocalNetworkDevice(List<LanDevice> selected) {
        for (LanDevice lanDevice : selected) {
            // Null entries are skipped. One local match among the selected devices is enough to
            // require confirmation.
            if (lanDevice != null && WifiUtils.isLocalDevice(this, lanDevice.getIp())) {
                return true;
            }
        }
        return false;
    }

    private void addToBlackList(final List<LanDevice> selected) {
        showLoading();
        // Reads the same "last_cloud_mac" preference that BlackListActivity uses for its requests.
        String mac = BaseSharedPreferences.getString("last_cloud_mac");
        controllerService.setLanDeviceToBlackList(mac, selected, true, new Callback<AddLanDeviceToBlackListResult>() {

            @Override
            public void handle(AddLanDeviceToBlackListResult addLanDeviceToBlackListResult) {
                submitting = false;
                dismissLoading();
                // RESULT_OK is what makes BlackListActivity reload its list in onActivityResult.
                if (addLanDeviceToBlackListResult.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(AddBlackListAcivity.this, getString(R.string.operate_failed));
                }
            }

            @Override
            public void exception(ActionException error) {
                Logger.error(TAG, "setLanDeviceToBlackList," + error.toString());
                // Because && binds tighter than ||, a toast is suppressed only when submitting is
                // true and the code is "-2" or "-3". For example, submitting=false with code "-2"
                // still shows a toast, but submitting=true with code "-3" shows none.
                if (!submitting || !"-2".equals(error.getErrorCode())
                        && !"-3".equals(error.getErrorCode())) {
                    // The upper-limit message is matched case-insensitively. Any other error is
                    // turned into text from its error code.
                    if ("BLACKLIST_UPPER_LIMIT".equalsIgnoreCase(error.getErrorMessage())) {
                        ToastUtils.show(AddBlackListAcivity.this, getString(R.string.maximum_of_8_blacklist));
                    } else {
                        ToastUtils.show(AddBlackListAcivity.this, ErrorMessageUtils.getErrorMessage(error.getErrorCode()));
                    }

                }
                dismissLoading();
                submitting = false;
            }
        });
    }

    private void showAddConfirmDialog(final List<LanDevice> selected) {
        // Cancelling leaves submitting false and sends nothing.
        DialogUtils.showConfirmDialog(this, R.string.notice, R.string.tip_add_blacklist,
                new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                submitting = true;
                addToBlackList(selected);
            }

            @Override
            public void cancel() {
                // 点击取消后不进行任何操作
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // presenter is created in loadDevices during initView. The null check covers a
        // destroy before that ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 初始化presenter并加载设备列表
     */
    private void loadDevices() {
        // The activity is attached as the view before loadDevices runs, so the presenter's results
        // arrive in onLanDevicesLoaded.
        presenter = new LanDeviceAddPresenter();
        presenter.attachView(this, this);
        showLoading();
        presenter.loadDevices();
    }

}
