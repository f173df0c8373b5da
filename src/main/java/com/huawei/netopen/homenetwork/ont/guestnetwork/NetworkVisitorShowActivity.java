/*
 * Shows guest network visitor settings as one pager page per Wi-Fi band, each backed by a
 * ToggleFreBaseFragment held in a FrequencyTab. init wires the title bar, clears the tabs, and
 * either asks the controller for the guest SSID indexes (when FeatureCapability allows it) or goes
 * straight to setupViewPager, which adds a default 2.4 GHz tab if none were built. The shared
 * currentPosition, updated on page selection, decides which tab's fragment gets the confirm click
 * and forwarded results, and which tab's stored confirm-button visibility is read or written.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.utils.KeyboardUtil;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.module.core.activity.SecureBaseActivity;
import com.huawei.netopen.module.core.feature.FeatureCapability;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import jordan.umniah.uconnect.R;

public class NetworkVisitorShowActivity extends SecureBaseActivity {
    private static final String LOG_TAG = NetworkVisitorShowActivity.class.getSimpleName();

    /**
     * Order matches pager positions: the 2.4 GHz tab, when present, is added before the 5 GHz tab,
     * so a position indexes straight into this list.
     */
    private final List<FrequencyTab> frequencyTabs = new ArrayList<>();

    /**
     * SSID index given to the fallback 2.4 GHz tab when no guest indexes were loaded.
     */
    private static final int DEFAULT_24G_INDEX = 2;

    public static final int REQUEST_CODE_GUEST_WIFI = 1;

    private ImageView topRightView;

    /**
     * Pager position of the visible tab, kept current by onPageSelected; it indexes frequencyTabs
     * wherever the current fragment is needed.
     */
    private int currentPosition;

    /**
     * Set only when the controller reports a 5 GHz guest index; every path that builds the tab
     * list first resets it to false.
     */
    private boolean has5gSsid;

    private TabLayout tabLayout;

    public static void launch(final Context context) {
        context.startActivity(new Intent(context, NetworkVisitorShowActivity.class));
    }

    /**
     * Must run after frequencyTabs is filled, because the adapter and the tab mediator read the
     * list as it stands.
     */
    private void setupViewPager() {
        // An empty list here means no guest index was found, or the feature check skipped loading,
        // so one 2.4 GHz tab with index 2 is built to keep the pager from being empty.
        if (frequencyTabs.isEmpty()) {
            frequencyTabs.add(new FrequencyTab(
                    ToggleFreBaseFragment.newInstance(this,
                            RadioType.G2P4,
                            DEFAULT_24G_INDEX),
                    BaseApplication.getInstance().getString(R.string.wifi_24g)));
            has5gSsid = false;
        }
        // With a single band there is nothing to switch between, so the tab strip is hidden.
        tabLayout.setVisibility(frequencyTabs.size() > 1 ? View.VISIBLE : View.GONE);
        ViewPager2 viewPager = findViewById(R.id.pager_toggle_frequency);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Hands out the fragments already held in frequencyTabs instead of creating new ones, so
        // each tab keeps the instance the activity talks to.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(final int position) {
                return frequencyTabs.get(position).getFragment();
            }

            @Override
            public int getItemCount() {
                return frequencyTabs.size();
            }
        });
        // Each tab takes its label from the FrequencyTab at the same position, via configureTab.
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                super.onPageScrollStateChanged(state);
                // The visibility is restored only when scrolling settles, by which time
                // onPageSelected has already moved currentPosition to the new page.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    updateRightButtonVisibility(frequencyTabs.get(currentPosition).getVisibility());
                }
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        });
        // TabLayoutMediator.attach needs the ViewPager2 adapter to be set, so this comes after
        // setAdapter.
        tabLayoutMediator.attach();
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_visitor_show;
    }

    /**
     * Bound as the top-left click listener in init.
     */
    private void onBackClick(final View view) {
        finish();
    }

    /**
     * Hides the keyboard, then lets the visible tab's fragment ask for confirmation before saving.
     */
    private void onConfirmClick(final View view) {
        KeyboardUtil.hideKeyboard(view);
        frequencyTabs.get(currentPosition).getFragment().showSaveConfirmDialog();
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.iv_top_title);
        titleView.setText(R.string.networkVistor);
        titleView.setTextColor(Color.BLACK);
        findViewById(R.id.iv_top_left).setOnClickListener(this::onBackClick);
        tabLayout = findViewById(R.id.tl_toggle_frequency);
        topRightView = findViewById(R.id.iv_top_right);
        topRightView.setImageResource(R.drawable.btn_confirm_guest_wifi_set);
        topRightView.setVisibility(View.GONE);
        topRightView.setOnClickListener(this::onConfirmClick);
        // Starts each init from an empty list so tabs are never added twice.
        frequencyTabs.clear();
        // When the feature is off, no request is made and setupViewPager builds the single default
        // 2.4 GHz tab.
        if (FeatureCapability.getInstance().isGuestSsidIndexSupported()) {
            loadGuestSsids();
        } else {
            setupViewPager();
        }
    }

    private void configureTab(final TabLayout.Tab tab, final int position) {
        tab.setText(frequencyTabs.get(position).getTitle());
    }

    /**
     * Shows the waiting screen, then asks the controller, keyed by the stored cloud MAC, which
     * guest SSID index each band uses, and builds one tab per band that has one.
     */
    private void loadGuestSsids() {
        showWaitingScreen();
        has5gSsid = false;
        IControllerService controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        controllerService.getGuestSsidIndex(cloudMac, new Callback<JSONObject>() {
            @Override
            public void handle(final JSONObject t) {
                try {
                    // JSONObject.getInt throws JSONException when the key is missing or not
                    // numeric; then no tab is added, setupViewPager is skipped, and only the
                    // waiting screen is dismissed.
                    int index2g = t.getInt("GuestIndex2G");
                    // -1 means that band has no guest SSID. If both bands report -1,
                    // setupViewPager falls back to the default 2.4 GHz tab.
                    if (index2g != -1) {
                        frequencyTabs.add(new FrequencyTab(
                                ToggleFreBaseFragment.newInstance(
                                        NetworkVisitorShowActivity.this,
                                        RadioType.G2P4,
                                        index2g),
                                BaseApplication.getInstance().getString(R.string.wifi_24g)));
                    }
                    int index5g = t.getInt("GuestIndex5G");
                    if (index5g != -1) {
                        frequencyTabs.add(new FrequencyTab(
                                ToggleFreBaseFragment.newInstance(
                                        NetworkVisitorShowActivity.this,
                                        RadioType.G5,
                                        index5g),
                                BaseApplication.getInstance().getString(R.string.wifi_5g)));
                        has5gSsid = true;
                    }
                    // Runs only after both keys were read, so the pager sees the full tab list at
                    // once.
                    setupViewPager();
                } catch (JSONException e) {
                    Logger.error(LOG_TAG, "deal getGuestSsidIndex result data JSONException");
                }
                // Reached both after a successful setup and after a JSONException, so the waiting
                // screen always comes down on this path.
                dismissWaitingScreen();
            }

            @Override
            public void exception(final ActionException e) {
                Logger.error(LOG_TAG, e.toString());
                // On failure no tabs or pager are built; the screen only leaves the waiting state.
                dismissWaitingScreen();
            }
        });
    }

    public boolean hasFiveGhz() {
        return has5gSsid;
    }

    /**
     * Records the visibility on the current tab as well as on the button, so the value can be
     * restored when the user pages back to this tab.
     */
    public void updateRightButtonVisibility(final int visibility) {
        frequencyTabs.get(currentPosition).setVisibility(visibility);
        topRightView.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment's reload request with RESULT_OK is forwarded, and only to the current
        // tab's fragment.
        if (requestCode == ToggleFreBaseFragment.REQUEST_RELOAD && resultCode == RESULT_OK) {
            frequencyTabs.get(currentPosition).getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
