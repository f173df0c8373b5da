/*
 * Fragment that lists the user's bound gateway families and lets the user open one or manage it
 * from a popup menu. onCreateView wires the views, the adapter and the listeners, then loads the
 * list from the server. After a login check it stores the gateway list, and a failed server query
 * rebuilds the list from that stored copy. Each item is filled in further by asynchronous AP,
 * system-info and member queries, whose callbacks change the item and redraw the adapter. All
 * paths share familyItems, the one list the adapter displays, and saveFamilyToCache marks the
 * selected family as current in shared preferences before the screens it opens.
 */
package com.huawei.netopen.homenetwork.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.FamilyBean;
import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.entity.FamilyItem;
import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;
import com.huawei.netopen.homenetwork.common.utils.DialogUtils;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.homenetwork.common.utils.JsonUtils;
import com.huawei.netopen.homenetwork.common.utils.LanguageUtil;
import com.huawei.netopen.homenetwork.common.utils.LogoutHelper;
import com.huawei.netopen.homenetwork.common.utils.MacUtils;
import com.huawei.netopen.homenetwork.common.utils.NavigationUtils;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.utils.WindowUtils;
import com.huawei.netopen.homenetwork.common.utils.statusbar.StatusBarUtil;
import com.huawei.netopen.homenetwork.common.view.CommonDialog;
import com.huawei.netopen.homenetwork.common.view.ListViewForScrollView;
import com.huawei.netopen.homenetwork.common.view.WifiDialog;
import com.huawei.netopen.homenetwork.dataservice.bo.DeviceInfoCache;
import com.huawei.netopen.homenetwork.home.HomeStateUtils;
import com.huawei.netopen.homenetwork.home.OntBindSearchActivity;
import com.huawei.netopen.homenetwork.home.adapter.HomeFamilyAdapter;
import com.huawei.netopen.homenetwork.homenetwork.RefreshScrollView;
import com.huawei.netopen.homenetwork.login.check.LoginChecker;
import com.huawei.netopen.homenetwork.main.InvalidDialogActivity;
import com.huawei.netopen.homenetwork.ont.device.manager.ApInfoUtils;
import com.huawei.netopen.homenetwork.ont.device.manager.LanDeviceManager;
import com.huawei.netopen.homenetwork.ont.device.manager.OntCallbacks;
import com.huawei.netopen.homenetwork.ont.device.manager.SystemInfoManager;
import com.huawei.netopen.homenetwork.ont.device.util.OntDeviceUtils;
import com.huawei.netopen.homenetwork.ont.person_center.PersonCenterActivity;
import com.huawei.netopen.homenetwork.setting.invitefamilymembers.InviteByPhoneActivcity;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.impl.service.user.UserService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.UnbindGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.FamilyInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.GatewayInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.IsLoginedResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.QuitShareGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SetGatewayNicknameResult;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import jordan.umniah.uconnect.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Error code that loadOntInfo treats as the gateway being offline; any other error code leaves
     * the item's status as it is.
     */
    private static final String OFFLINE_ERROR_CODE = "020";

    private View statusBarView;

    private ImageView addButton;

    private RefreshScrollView refreshScrollView;

    private RelativeLayout addFamilyLayout;

    private ListViewForScrollView familyListView;

    private HomeFamilyAdapter familyAdapter;

    /**
     * This same instance is given to HomeFamilyAdapter, so loads clear and refill it in place
     * rather than replacing it; a new list would not be seen by the adapter.
     */
    private List<FamilyItem> familyItems;

    /**
     * A true isRefresh argument checks the login first, which also refreshes the stored gateway
     * list. A missing bundle or a false flag goes straight to the server query.
     */
    private void loadFamilyData() {
        Bundle bundle = getArguments();
        boolean isRefresh = bundle != null ? bundle.getBoolean("isRefresh") : false;
        if (isRefresh) {
            checkLoginThenLoad();
        } else {
            queryFamilyListFromServer();
        }
    }

    /**
     * Not logged in opens the invalid-session screen, a failed check goes to login, and success
     * stores the gateway list and then queries families; only the success path reloads the list.
     */
    private void checkLoginThenLoad() {

        LoginChecker.checkLogin(TAG, new ApiCallbacks.ResultCallback<IsLoginedResult>() {
            @Override
            public void onNotLoggedIn() {
                Intent intent = new Intent(getContext(), InvalidDialogActivity.class);
                HomeFragment.this.startActivity(intent);
            }

            @Override
            public void onFailure(ActionException e) {
                WindowUtils.goToLogin(getContext());
            }

            @Override
            public void onSuccess(IsLoginedResult result) {
                // loadFamilyListFromCache parses this JSON when the server query fails, so it must
                // stay a list of GatewayInfo.
                BaseSharedPreferences.setString("bindFamilyList", JSON.toJSONString(
                        result.getLoginInfo().getGatewayInfoList()));
                queryFamilyListFromServer();
            }
        });

    }

    /**
     * Must run before bindListeners, which registers a listener on familyAdapter.
     */
    private void initAdapter() {
        familyItems = new ArrayList<>();
        familyAdapter = new HomeFamilyAdapter(getActivity(), familyItems);
        familyListView.setAdapter(familyAdapter);
    }

    /**
     * A gateway becomes an item only if the login cache holds a FamilyBean for its device id. The
     * three loads per item are asynchronous, so refreshViews first shows bare items, and each
     * callback updates its item later.
     */
    private void loadFamilyListFromCache() {
        familyItems.clear();

        List<GatewayInfo> gatewayInfoList = JsonUtils.parseList(
                BaseSharedPreferences.getString("bindFamilyList"), GatewayInfo.class);
        if (gatewayInfoList != null && !gatewayInfoList.isEmpty()) {
            for (GatewayInfo gatewayInfo : gatewayInfoList) {
                String ontMac = gatewayInfo.getDeviceId();
                FamilyBean familyBean = MobileSDKInitalCache.getInstance().getLoginBean().getFamilyBean(ontMac);
                if (familyBean != null) {
                    // The item is primary when the gateway's manager account matches the stored
                    // user account; this flag decides which popup menu the item gets.
                    boolean isPrimary = StringUtils.isSameAccount(gatewayInfo.getManagerAccount(), 
                            BaseSharedPreferences.getString("userAccount"));
                    FamilyItem item = new FamilyItem(ontMac,
                            familyBean.getFamilyName(), familyBean.getFamilyId(), isPrimary);
                    familyItems.add(item);
                    loadOntInfo(item);
                    loadApListInfo(item);
                    loadFamilyMembers(item);
                }
            }
        }
        refreshViews();

    }

    /**
     * Families with an empty MAC are skipped. Every state other than exactly "ONLINE" is stored as
     * "OFFLINE", so the click handler sees only these two values. Any exception falls back to the
     * cached list.
     */
    private void queryFamilyListFromServer() {
        UserService userService = HwNetopenMobileSDK.getService(UserService.class);
        userService.queryFamilyInfoList(new Callback<List<FamilyInfo>>() {
            @Override
            public void handle(List<FamilyInfo> familyInfos) {
                familyItems.clear();
                if (familyInfos != null && !familyInfos.isEmpty()) {
                    for (FamilyInfo familyInfo : familyInfos) {
                        String ontMac = familyInfo.getMac();
                        if (!TextUtils.isEmpty(ontMac)) {
                            boolean isPrimary = StringUtils.
                                    isSameAccount(familyInfo.getAdminAccount(), BaseSharedPreferences.getString("userAccount"));
                            FamilyItem item = new FamilyItem(ontMac,
                                    familyInfo.getFamilyName(), familyInfo.getFamilyID(), isPrimary);

                            // The title starts as the model, which loadApListInfo uses to build
                            // its key before its callback replaces the title with the device name.
                            item.setTitle(familyInfo.getModel());
                            item.setDescription(TextUtils.equals(familyInfo.getState(), "ONLINE") ? "ONLINE" : "OFFLINE");

                            // Model
                            item.setSubtitle(familyInfo.getModel());

                            // Member
                            item.setCount(familyInfo.getMemberInfoList().size());

                            familyItems.add(item);
                            loadApListInfo(item);
                        }
                    }
                }
                // Runs even for a null or empty result, so the add-family prompt is shown and the
                // pull-to-refresh spinner stops.
                refreshViews();
            }

            @Override
            public void exception(ActionException e) {
                Logger.error(TAG, "initFamilyDataNew queryFamilyInfoList ActionException %s", e.toString());
                loadFamilyListFromCache();
            }
        });
    }

    private void bindListeners() {
        // A pull-to-refresh always goes through the login check first, so the stored gateway list
        // is refreshed before the server query.
        refreshScrollView.setOnRefreshListener(TAG, () -> checkLoginThenLoad());
        addButton.setOnClickListener(v -> startActivity(new Intent(getContext(), OntBindSearchActivity.class)));
        addFamilyLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), OntBindSearchActivity.class)));

        // The family is saved as current before either branch, so the home page and the offline
        // dialog both see the tapped family. Only an exact "ONLINE" description opens the home
        // page, after the item's subtitle is saved as the device model.
        familyListView.setOnItemClickListener((parent, view, position, id) -> {
            FamilyItem familyItem = (FamilyItem) parent.getAdapter().getItem(position);
            saveFamilyToCache(familyItem);
            if ("ONLINE".equals(familyItem.getDescription())) {
                
                OntDeviceUtils.saveModel(familyItem.getSubtitle());
                openHomePage();
            } else {
                HomeStateUtils.showOfflineDialog((UIActivity) getActivity());
            }
        });
        familyAdapter.setOnMoreClickListener((v, item) -> showItemMenu(v, item));
    }

    private void openHomePage() {
        Intent intent = NavigationUtils.getHomeIntent(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * With no items, only the add-family prompt is visible; otherwise only the list. Each load
     * path ends here, which also stops the pull-to-refresh indicator.
     */
    private void refreshViews() {
        addFamilyLayout.setVisibility(familyItems.isEmpty() ? View.VISIBLE : View.GONE);
        familyListView.setVisibility(familyItems.isEmpty() ? View.GONE : View.VISIBLE);
        refreshScrollView.onRefreshComplete();
        familyAdapter.notifyDataSetChanged();
    }

    /**
     * Pushes the placeholder view down by the status bar height so the content starts below the
     * system status bar.
     */
    private void adjustStatusBarMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(layoutParams);
    }

    private void initViews(View view, LayoutInflater inflater) {
        statusBarView = view.findViewById(R.id.view_status_bar);
        addButton = (ImageView) view.findViewById(R.id.iv_add);
        refreshScrollView = (RefreshScrollView) view.findViewById(R.id.rf_scroll);
        // The list layout is inflated without a parent and then placed inside the refresh scroll
        // view, so the add-family prompt and the list scroll with the pull-to-refresh content.
        View listView = inflater.inflate(R.layout.fragment_home_list, null);
        addFamilyLayout = (RelativeLayout) listView.findViewById(R.id.rl_add_family);
        familyListView = (ListViewForScrollView) listView.findViewById(R.id.lv_family);
        refreshScrollView.addContentView(listView);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    private void showItemMenu(View anchorView, FamilyItem item) {
        // Array order sets the menu positions: a primary item gets rename 0, unbind 1, add member
        // 2 and more 3, and any other item gets quit 0 and more 1. The switch below must keep this
        // order.
        String[] menuItems = item.isPrimary()
                ? new String[]{getString(R.string.change_group_name), getString(R.string.home_unbind),
                getString(R.string.home_add_member), getString(R.string.home_more)}
                : new String[]{getString(R.string.quit_family), getString(R.string.home_more)};
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        ItemMenuAdapter itemMenuAdapter = new ItemMenuAdapter(menuItems, getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.bg_main_card, null);
        listPopupWindow.setBackgroundDrawable(drawable);
        listPopupWindow.setAdapter(itemMenuAdapter);
        // the _En popup dimensions are used when one of the language checks matches
        if (LanguageUtil.isEnglish(LanguageUtil.getLanguage()) || LanguageUtil.isSpecialLanguage()) {
            float width = getResources().getDimension(R.dimen.HomePopupWindowWidth_En);
            
            listPopupWindow.setContentWidth((int) width);
            
            float margin = getResources().getDimension(R.dimen.PopupWindowMarginRight_En);
            
            // The negative offset moves the popup left by the right-margin dimension from its
            // anchor; the else branch does the same with the non-English dimensions.
            listPopupWindow.setHorizontalOffset(-(int) margin);
        } else {
            float width = getResources().getDimension(R.dimen.HomePopupWindowWidth);
            
            listPopupWindow.setContentWidth((int) width);
            
            float margin = getResources().getDimension(R.dimen.PopupWindowMarginRight);
            
            listPopupWindow.setHorizontalOffset(-(int) margin);
        }
        

        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            listPopupWindow.dismiss();
            // Positions map to the arrays built above; changing one side without the other would
            // run the wrong action.
            if (item.isPrimary()) {
                switch (position) {
                    case 0:
                        renameFamily(item);
                        break;
                    case 1:
                        confirmUnbindOrQuit(item);
                        break;
                    case 2:
                        openInviteMember(item);
                        break;
                    case 3:
                        openFamilySettings(item);
                        break;
                    default:
                }
            } else {
                switch (position) {
                    case 0:
                        confirmUnbindOrQuit(item);
                        break;
                    case 1:
                        openFamilySettings(item);
                        break;
                    default:
                }
            }
        });
        listPopupWindow.show();
    }

    /**
     * The primary flag picks the title, the message and the action: unbinding dissolves the
     * family, and otherwise the user leaves a shared gateway. Cancel does nothing.
     */
    private void confirmUnbindOrQuit(FamilyItem item) {
        DialogUtils.showConfirmDialog(getActivity(), item.isPrimary() 
                ? R.string.home_unbind : R.string.quit_family, item.isPrimary() 
                        ? R.string.family_dissolve_tip : R.string.family_leave_tip, new WifiDialog.WifiDialogCallback() {
                            @Override
                            public void cancel() {
        
                            }
                            
                            @Override
                            public void onConfirm() {
                                if (item.isPrimary()) {
                                    dissolveFamily(item);
                                } else {
                                    quitFamily(item);
                                }
                            }
                        });
    }

    /**
     * item.getName() holds the gateway MAC used as the device id. The local nickname changes only
     * when the server reports success, so a failure keeps the old name on screen.
     */
    private void setFamilyName(FamilyItem item, String name) {
        IUserService userService = HwNetopenMobileSDK.getService(IUserService.class);
        userService.setGatewayNickname(item.getName(), name, new Callback<SetGatewayNicknameResult>() {
            @Override
            public void handle(SetGatewayNicknameResult result) {
                if (result.isSuccess()) {
                    item.setNickname(name);
                    familyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), R.string.operate_failed);
                    Logger.warn(TAG, "setFamilyName setGatewayNickname failed");
                }
            }

            @Override
            public void exception(final ActionException e) {
                ToastUtils.show(getContext(), ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
                Logger.error(TAG, "setFamilyName setGatewayNickname exception %s", e.toString());
            }
        });
    }

    /**
     * A successful unbind restarts the home flow instead of removing one item, so the whole list
     * is rebuilt; a failure or exception only shows a toast.
     */
    private void dissolveFamily(FamilyItem item) {
        IUserService userService = HwNetopenMobileSDK.getService(IUserService.class);
        userService.unbindGateway(item.getName(), new Callback<UnbindGatewayResult>() {
            @Override
            public void handle(UnbindGatewayResult result) {
                if (result.isSuccess()) {
                    NavigationUtils.restartHome(getContext());
                    Logger.info(TAG, String.valueOf(result.isSuccess()));
                } else {
                    
                    ToastUtils.show(getContext(), R.string.operate_failed);
                    Logger.warn(TAG, "dissolveFamily failed");
                }
                
                Logger.info(TAG, String.valueOf(result.isSuccess()));
            }

            @Override
            public void exception(final ActionException e) {
                ToastUtils.show(getContext(), ErrorMessageUtils.getErrorMessage(e.getErrorCode()));
                Logger.error(TAG, "dissolveFamily unbindGateway exception %s", e.toString());
            }
        });
    }

    /**
     * apInfoKey is used only in log lines here. A result sets the title to the device name and
     * the rank to the AP count. Errors are only logged, so the item keeps its earlier values.
     */
    private void loadApListInfo(FamilyItem item) {
        // The key comes from the title at call time, before this query's callback replaces the
        // title with the device name.
        String apInfoKey = ApInfoUtils.getApInfoKey(item.getTitle());
        
        Logger.debug(TAG, "getApListInfo %s", apInfoKey);

        Logger.debug(TAG, "TOKEN is empty? {%s},", StringUtils.isEmpty(BaseSharedPreferences.getString("token")));
        
        Logger.debug(TAG, "CLIENTID is empty? {%s},",
                StringUtils.isEmpty(BaseSharedPreferences.getString("clientId")));
        
        // Queries by the gateway MAC; the AP count becomes the item's rank.
        LanDeviceManager.getInstance().queryLanDevices(item.getName(), new OntCallbacks.DeviceInfoCallback<DeviceInfoCache>(TAG) {
            @Override
            public void handle(DeviceInfoCache data) {
                
                Logger.debug(TAG, "getApListInfo %s callback", apInfoKey);
                item.setTitle(data.getDeviceName());
                item.setRank(data.getApList().size());
                familyAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void exception(final ActionException e) {
                
                Logger.error(TAG, "queryLanDeviceManufacturingInfoList e %s", e.toString());
            }
        });
    }

    /**
     * A null member list leaves the previous count but still redraws; an exception only logs, so
     * the count stays as the server list or an earlier call set it.
     */
    private void loadFamilyMembers(FamilyItem item) {
        IUserService userService = HwNetopenMobileSDK.getService(IUserService.class);
        userService.getUserInfoListByGateway(item.getName(), new Callback<List<MemberInfo>>() {
            @Override
            public void handle(List<MemberInfo> memberInfos) {
                if (memberInfos != null) {
                    item.setCount(memberInfos.size());
                }
                familyAdapter.notifyDataSetChanged();
            }

            @Override
            public void exception(ActionException e) {
                Logger.error(TAG, "getFamilyMembers getUserInfoListByGateway ActionException %s", e.toString());
            }
        });
    }

    /**
     * Success marks the item ONLINE and replaces its title and subtitle with the device name and
     * product class. Only error code 020 marks it OFFLINE, and other errors keep the current
     * description. Because item clicks test for ONLINE, this callback can decide whether an item
     * opens the home page or the offline dialog.
     */
    private void loadOntInfo(FamilyItem item) {
        
        SystemInfoManager.getInstance().querySystemInfo(item.getName(), new OntCallbacks.SystemInfoCallback<SystemInfo>(TAG) {
            @Override
            public void onResult(SystemInfo systemInfo, boolean isFromCache, boolean isExpiredCache) {
                
                Logger.warn(TAG, "getOntInfo requestSystemInfo callback, %sisFromCache=%s isExpiredCache=%s",
                        systemInfo == null, isFromCache, isExpiredCache);
                if (systemInfo != null) {
                    item.setTitle(systemInfo.getDevName());
                    item.setDescription("ONLINE");
                    item.setSubtitle(systemInfo.getProductClass());
                }
                
                familyAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void exception(final ActionException e) {
                
                Logger.error(TAG, "getOntInfo getSystemInfo exception e %s", e.toString());
                String errorCode = e.getErrorCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    if (OFFLINE_ERROR_CODE.equals(errorCode)) {
                        item.setDescription("OFFLINE");
                    }
                }
                familyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The family is saved as current first, and its id, nickname and admin flag also go in the
     * intent for the settings screen.
     */
    private void openFamilySettings(FamilyItem familyItem) {
        saveFamilyToCache(familyItem);
        Intent intent = new Intent(getContext(), PersonCenterActivity.class);
        intent.putExtra("deviceId", familyItem.getName());
        intent.putExtra("familyName", familyItem.getNickname());
        intent.putExtra("isFamilyAdmin", familyItem.isPrimary());
        startActivity(intent);
    }

    /**
     * The invite screen gets no extras, so the selected family is saved as current before it
     * opens.
     */
    private void openInviteMember(FamilyItem familyItem) {
        saveFamilyToCache(familyItem);
        startActivity(new Intent(getContext(), InviteByPhoneActivcity.class));
    }

    /**
     * A successful quit logs the user out entirely rather than just removing the item; failures
     * and exceptions show the same failure toast.
     */
    private void quitFamily(FamilyItem familyItem) {
        IUserService userService = HwNetopenMobileSDK.getService(IUserService.class);
        userService.quitShareGateway(familyItem.getName(), new Callback<QuitShareGatewayResult>() {
            @Override
            public void handle(QuitShareGatewayResult result) {
                if (result.isSuccess()) {
                    LogoutHelper.getInstance().logout(getActivity());
                } else {
                    ToastUtils.show(getContext(), getString(R.string.operate_failed));
                }
            }

            @Override
            public void exception(ActionException e) {
                Logger.error(TAG, "quitFamily quitShareGateway exception %s", e.toString());
                ToastUtils.show(getContext(), getString(R.string.operate_failed));
            }
        });
    }


    /**
     * An empty trimmed name shows a toast and returns before dismiss, so the dialog stays open. A
     * name that only differs by surrounding spaces, such as "  Home " for the nickname "Home",
     * closes the dialog without a server call.
     */
    private void renameFamily(FamilyItem item) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dailog_change_name, null);
        EditText nameEdit = (EditText) dialogView.findViewById(R.id.et_name);
        nameEdit.setText(item.getNickname());
        DialogUtils.showKeyboard(nameEdit);
        DialogUtils.showCustomDialog(getContext(), dialogView, R.string.set_familyname,
                new ApiCallbacks.HandleCallback<CommonDialog>() {
                    @Override
                    public void handle(CommonDialog tag) {
                String newName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.show(getContext(), getString(R.string.family_name_cannot_be_empty));
                    return;
                }
                if (tag != null && tag.isShowing()) {
                    tag.dismiss();
                }
                if (newName.equals(item.getNickname())) {
                    return;
                }
                setFamilyName(item, newName);
            }

                });
    }

    /**
     * Order matters: views must exist before the margin and the adapter are set, and the adapter
     * before bindListeners. Loading comes last so its callbacks find the adapter and views ready.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(view, inflater);
        adjustStatusBarMargin();
        initAdapter();
        bindListeners();
        loadFamilyData();
        return view;
    }

    /**
     * Writes the gateway MAC under three keys, along with the family name and id, and sets it as
     * the current MAC. Callers run this before opening any screen that works on the selected
     * family.
     */
    private void saveFamilyToCache(FamilyItem item) {
        
        BaseSharedPreferences.setString("mac", item.getName());
        BaseSharedPreferences.setString("last_cloud_mac", item.getName());
        BaseSharedPreferences.setString("LOCAL_ONT_MAC", item.getName());
        BaseSharedPreferences.setString("familyName", item.getNickname());
        BaseSharedPreferences.setString("familyID", item.getCode());
        MacUtils.setCurrentMac(item.getName());
    }
}
