/*
 * Shows the apps of one app class as a toggle list with a "select all" switch, and is hosted only
 * by AppClassConfigCustomActivity (the host is cast to it). newInstance stores the ClassCfg as
 * JSON in the arguments; loadArguments parses it, turns the enabled and disabled name lists into
 * AppClassItems, sorts them and fills the adapter. Every item click or switch click calls the
 * activity's saveAppClassConfig, which in turn calls buildClassCfg here to turn the items back
 * into the two name lists.
 */
package com.huawei.netopen.homenetwork.controlv2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.homenetwork.controlv2.AppClassConfigCustomActivity;
import com.huawei.netopen.homenetwork.controlv2.adapter.AppClassAdapter;
import com.huawei.netopen.homenetwork.controlv2.model.AppClassItem;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.AppList;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.ClassCfg;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jordan.umniah.uconnect.R;

public class CustomFragment extends Fragment {
    private static final String ARG_DATA = "data";

    /**
     * Private parsed copy of the class config; buildClassCfg writes the current lists into its
     * AppList and returns it.
     */
    private ClassCfg classCfg;

    /**
     * List handed to the adapter; it is filled and sorted after the adapter exists, so each change
     * is followed by notifyDataSetChanged.
     */
    private List<AppClassItem> appItems;

    private Context context;

    private AppClassAdapter adapter;

    private HwSwitch selectAllSwitch;

    private ListView listView;

    private AppClassConfigCustomActivity parentActivity;

    /**
     * Enabled names are added before disabled ones, but sortAppItems reorders them anyway. When
     * the AppList is null nothing is added and the switch keeps its default state.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            classCfg = JSON.parseObject(arguments.getString(ARG_DATA), ClassCfg.class);
            AppList appList = classCfg.getAppList();
            if (appList != null) {
                List<String> enableAppNameList = appList.getEnableList();
                if (enableAppNameList != null && enableAppNameList.size() > 0) {
                    for (String appName : enableAppNameList) {
                        AppClassItem appClassItem = new AppClassItem();
                        appClassItem.setName(appName);
                        appClassItem.setEnabled(true);
                        appItems.add(appClassItem);
                    }
                }

                List<String> disableAppNameList = appList.getDisableList();
                if (disableAppNameList != null && disableAppNameList.size() > 0) {
                    for (String appName : disableAppNameList) {
                        AppClassItem appClassItem = new AppClassItem();
                        appClassItem.setName(appName);
                        appClassItem.setEnabled(false);
                        appItems.add(appClassItem);
                    }
                }
                sortAppItems(classCfg.getClassName());
                adapter.notifyDataSetChanged();
                updateSelectAllState(adapter.getItems());
            }
        }
    }

    private void initAdapter() {
        appItems = new ArrayList<>();
        adapter = new AppClassAdapter(context, appItems);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        // Flips one item, refreshes the switch and saves at once, so every tap sends a request.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            AppClassItem appClassItem = adapter.getItem(position);
            appClassItem.setEnabled(!appClassItem.isEnabled());
            updateSelectAllState(adapter.getItems());
            adapter.notifyDataSetChanged();
            parentActivity.saveAppClassConfig();
        });
        // Applies the switch's checked state to every item; the save runs even when the list is
        // empty.
        selectAllSwitch.setOnClickListener(v -> {
            List<AppClassItem> items = adapter.getItems();
            if (items != null && !items.isEmpty()) {
                for (AppClassItem item : items) {
                    item.setEnabled(selectAllSwitch.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
            parentActivity.saveAppClassConfig();
        });
    }

    /**
     * Storing the config as JSON in the arguments keeps it available if the fragment is recreated,
     * and gives each fragment its own copy.
     */
    public static CustomFragment newInstance(ClassCfg classCfg) {
        CustomFragment fragment = new CustomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, JSON.toJSONString(classCfg));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Update "select all" switch's state based on the item states.
     * If all of items chosen, the "select all" switch will be checked,
     * otherwise the swith wont be checked.
     *
     * @param items appClassItem list
     */
    private void updateSelectAllState(List<AppClassItem> items) {
        // An empty or null list leaves the switch unchecked. Example: items [on, off, on] give
        // true, then false, then false.
        boolean isAllSelected = false;
        if (items != null && !items.isEmpty()) {
            isAllSelected = items.get(0).isEnabled();
            for (AppClassItem item : items) {
                isAllSelected = isAllSelected && item.isEnabled();
            }
        }
        selectAllSwitch.setChecked(isAllSelected);
    }

    /**
     * Sort apps by name, then by their position in the class's predefined app list
     */
    private void sortAppItems(String className) {
        // Two sorts give the final order: Collections.sort is stable, so the second pass, which
        // ranks by position in the class's string array, keeps alphabetical order among names the
        // array does not list. Listed names come first, in array order, and unlisted ones follow.
        // Example: with an array listing "beta" then "alpha", items "Zeta", "alpha", "Beta" become
        // alpha, Beta, Zeta after the first pass and Beta, alpha, Zeta after the second. An
        // unknown class uses an empty list, so only the alphabetical order remains.
        int index = 0;
        switch (className) {
            case "game":
                index = 0;
                break;
            case "video":
                index = 1;
                break;
            case "social":
                index = 2;
                break;
            case "payment":
                index = 3;
                break;
            case "office":
                index = 4;
                break;
            case "education":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }

        List<String> appNameList = new ArrayList<>();
        switch (index) {
            case 0:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.game));
                break;
            case 1:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.video));
                break;
            case 2:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.social));
                break;
            case 3:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.payment));
                break;
            case 4:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.office));
                break;
            case 5:
                appNameList = Arrays.asList(getResources().getStringArray(R.array.education));
                break;
            default:
                break;
        }

        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale.
        Collections.sort(appItems, (o1, o2) -> o1.getName().toLowerCase(Locale.ENGLISH).compareTo(o2.getName().toLowerCase(Locale.ENGLISH)));

        final List<String> list = appNameList;
        Collections.sort(appItems, (o1, o2) -> {
            // Lookup uses the lowercased name, so array entries only match when they are written
            // in lowercase.
            final int index1 = list.indexOf(o1.getName().toLowerCase(Locale.ENGLISH));
            final int index2 = list.indexOf(o2.getName().toLowerCase(Locale.ENGLISH));

            if (index1 == -1 && index2 == -1) {
                return 0;
            }
            if (index1 == -1) {
                return 1;
            }
            if (index2 == -1) {
                return -1;
            }
            // Indices are list positions, so the subtraction cannot overflow.
            return index1 - index2;

        });
    }

    /**
     * Order matters: the views must exist before listeners attach, and initAdapter must create
     * appItems and the adapter before loadArguments fills them.
     */
    private void setupView(View view) {
        parentActivity = (AppClassConfigCustomActivity) getActivity();
        bindViews(view);
        bindListeners();
        initAdapter();
        loadArguments();
    }

    private void bindViews(View view) {
        selectAllSwitch = view.findViewById(R.id.sw_select_all);
        listView = view.findViewById(R.id.lv_application);
    }

    /**
     * Rebuilds both name lists from the items in display order. If classCfg or its AppList is null
     * the lists are dropped and classCfg is returned as it is, possibly null.
     */
    public ClassCfg buildClassCfg() {
        final ArrayList<String> enabledList = new ArrayList<>();
        final ArrayList<String> disabledList = new ArrayList<>();
        for (AppClassItem item : appItems) {
            boolean isOn = item.isEnabled();
            String name = item.getName();
            if (isOn) {
                enabledList.add(name);
            } else {
                disabledList.add(name);
            }
        }
        if (classCfg != null && classCfg.getAppList() != null) {
            classCfg.getAppList().setEnableList(enabledList);
            classCfg.getAppList().setDisableList(disabledList);
        }
        return classCfg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_custom, container, false);
        // Stored before setupView because initAdapter builds the adapter with it.
        context = getContext();
        setupView(view);

        return view;
    }
}
