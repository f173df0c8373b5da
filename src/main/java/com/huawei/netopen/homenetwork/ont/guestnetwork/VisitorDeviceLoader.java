/*
 * Collects the devices currently online on one SSID as GuestNetworkInfo.VisitorDevice objects,
 * sorted with the most recent last-online time first. getVisitorDevices stores the band, then
 * loadLanDevices reads the LAN device cache; if every online SSID-attached device carries an SSID
 * name, filterSsidDevices answers straight from the cache. Otherwise two asynchronous queries run
 * side by side, the Wi-Fi device list and per-access-point radio info, each setting its own loaded
 * flag and result field, and dispatchIfReady merges both once the second finishes. Devices found
 * this way get a radio type derived from their SSID index.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import android.text.TextUtils;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CacheRequest;
import unnamed.LanDeviceCache;
import unnamed.LanDeviceRepository;
import com.huawei.netopen.common.util.BaseSharedPreferences;

public class VisitorDeviceLoader {
    private static final String LOG_TAG = VisitorDeviceLoader.class.getSimpleName();

    /**
     * Connect interfaces of Wi-Fi devices have the form SSID plus an index, e.g. "SSID5".
     */
    private static final String SSID_PREFIX = "SSID";

    /**
     * SSID indexes above this are classed as 5 GHz, and this index and below as 2.4 GHz, e.g. 5
     * becomes G5 and 1 becomes G2P4.
     */
    private static final int BAND_5G_SSID_INDEX = 4;

    private final IControllerService controllerService;

    private final String ssid;

    /**
     * Set by fetchWifiDevices, to an empty list on failure, before wifiDevicesLoaded turns true.
     */
    private List<WifiDevice> wifiDevices;

    private LanDeviceCache lanDeviceCache;

    /**
     * This flag and apInfoLoaded are each reset when their fetch starts and set when it finishes;
     * dispatchIfReady merges only when both are true.
     */
    private boolean wifiDevicesLoaded;

    private boolean apInfoLoaded;

    /**
     * Maps access point MAC to its radio info for the requested band; an entry is null when that
     * access point's query failed.
     */
    private Map<String, RadioWifiInfo> apWifiInfos;

    /**
     * The band whose radio info is taken from each access point's response; getVisitorDevices
     * overwrites it on every call.
     */
    private RadioType radioType = RadioType.G2P4;

    public VisitorDeviceLoader(String ssid) {
        controllerService = HwNetopenMobileSDK.getService(IControllerService.class);
        this.ssid = ssid;
    }

    /**
     * For each access point that broadcasts the target SSID, adds its online devices whose
     * interface is exactly SSID plus that index. Example: index 5 matches "SSID5" and sets G5. The
     * radio type is written onto the LanDevice objects returned by the cache.
     */
    private void addDevicesFromApInfo(Map<String, RadioWifiInfo> apWifiInfos, LanDeviceCache deviceCache,
                                      List<LanDevice> candidates) {
        if (apWifiInfos != null && !apWifiInfos.isEmpty()) {
            for (String mac : apWifiInfos.keySet()) {
                RadioWifiInfo wifiInfo = apWifiInfos.get(mac);
                if (wifiInfo == null) {
                    continue;
                }
                int ssidIndex = findSsidIndex(wifiInfo, ssid);
                if (ssidIndex < 0) {
                    continue;
                }
                String connectInterface = SSID_PREFIX + ssidIndex;
                for (LanDevice deviceFromAp : deviceCache.getDevicesUnderAp(mac)) {
                    if (deviceFromAp != null && deviceFromAp.isOnline()) {
                        if (TextUtils.equals(deviceFromAp.getConnectInterface(), connectInterface)) {
                            if (ssidIndex > BAND_5G_SSID_INDEX) {
                                deviceFromAp.setRadioType(RadioType.G5.getValue());
                            } else {
                                deviceFromAp.setRadioType(RadioType.G2P4.getValue());
                            }
                            candidates.add(deviceFromAp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches Wi-Fi list entries to the target SSID by name, then looks the device up in the cache
     * by MAC and keeps it only if it is online and has a connect interface. Example: "SSID6" gives
     * "6", which is above 4, so the device is marked G5. Interfaces without the SSID prefix are
     * still added, with their radio type left unchanged.
     */
    private void addDevicesFromWifiList(List<WifiDevice> wifiDevices, LanDeviceCache deviceCache,
                                        List<LanDevice> candidates) {
        for (WifiDevice wifiDevice : wifiDevices) {
            if (wifiDevice == null || !TextUtils.equals(ssid, wifiDevice.getSsid())) {
                continue;
            }
            LanDevice deviceFromWifi = deviceCache.getDeviceByMac(wifiDevice.getMac());
            if (deviceFromWifi == null || !deviceFromWifi.isOnline()) {
                continue;
            }
            if (TextUtils.isEmpty(deviceFromWifi.getConnectInterface())) {
                continue;
            }
            if (deviceFromWifi.getConnectInterface().startsWith(SSID_PREFIX)) {
                String radioIndex =
                        deviceFromWifi.getConnectInterface().replace(SSID_PREFIX, "").trim();
                if (StringUtils.stringToInt(radioIndex) > BAND_5G_SSID_INDEX) {
                    deviceFromWifi.setRadioType(RadioType.G5.getValue());
                } else {
                    deviceFromWifi.setRadioType(RadioType.G2P4.getValue());
                }
            }
            candidates.add(deviceFromWifi);
        }
    }

    /**
     * Walks backwards so removing index i does not shift entries still to be checked. It keeps
     * only online SSID devices whose SSID equals the target. As soon as one online SSID device has
     * no SSID name, it returns false without calling the callback, so the caller falls back to the
     * Wi-Fi and access point queries.
     */
    private boolean filterSsidDevices(LanDeviceCache cache, Callback<List<LanDevice>> callback) {
        List<LanDevice> lanDevices = new ArrayList<>(cache.getAllDevices());
        for (int i = lanDevices.size() - 1; i >= 0; i--) {
            LanDevice device = lanDevices.get(i);
            if (isSsidOnlineDevice(device)) {
                if (TextUtils.isEmpty(device.getSsid())) {
                    return false;
                }
                if (TextUtils.equals(device.getSsid(), ssid)) {
                    continue;
                }
            }
            lanDevices.remove(i);
        }
        callback.handle(lanDevices);
        return true;
    }

    /**
     * Both requests are started without waiting for each other; whichever finishes second triggers
     * the merge.
     */
    private void fetchWifiAndApInfo(LanDeviceCache cache, Callback<List<LanDevice>> callback) {
        fetchWifiDevices(callback);
        fetchApWifiInfo(cache, callback);
    }

    /**
     * Called at the end of both fetches. The first to finish only logs, and the second builds the
     * merged list, Wi-Fi list matches first and then access point matches.
     */
    private void dispatchIfReady(Callback<List<LanDevice>> callback) {
        if (!wifiDevicesLoaded || !apInfoLoaded) {
            Logger.info(LOG_TAG, "isGettingWifiDevicesFinish:%s, isGettingApWifiInfoFinish:%s",
                    wifiDevicesLoaded,
                    apInfoLoaded);
            return;
        }
        ArrayList<LanDevice> results = new ArrayList<>();
        addDevicesFromWifiList(wifiDevices, lanDeviceCache, results);
        addDevicesFromApInfo(apWifiInfos, lanDeviceCache, results);
        callback.handle(results);
    }

    /**
     * Only the first result from the repository is processed; later results are dropped by the
     * call counter.
     */
    private void loadLanDevices(final boolean forceRefresh,
                                final Callback<List<LanDevice>> callback) {
        LanDeviceRepository.getInstance().requestLanDevices(new CacheRequest.Listener<LanDeviceCache>(LOG_TAG) {
            // Counts onResult calls on this listener so that a second result does not start a
            // second round of fetches.
            private int callCount;

            @Override
            public void onResult(LanDeviceCache cache, boolean success, boolean isError) {
                if (++callCount != 1) { // 防止重复执行
                    return;
                }
                lanDeviceCache = cache;
                if (filterSsidDevices(lanDeviceCache, callback)) {
                    Logger.info(LOG_TAG, "LanDevice contain ssid and radioType.");
                    return;
                }
                fetchWifiAndApInfo(cache, callback);
            }

            // Handed on, so that the caller can take its waiting screen down.
            @Override
            public void exception(final ActionException exception) {
                Logger.info(LOG_TAG, "Fail to request lan device list.", exception);
                callback.exception(exception);
            }
        }, forceRefresh);
    }

    /**
     * Returns the SSID index of the first entry whose SSID name matches, or -1 when no entry
     * matches or the list is null or empty.
     */
    private int findSsidIndex(RadioWifiInfo wifiInfo, String ssidStr) {
        List<WifiInfo> wifiInfos = wifiInfo.getWifiInfoList();
        if (wifiInfos != null && !wifiInfos.isEmpty()) {
            for (WifiInfo info : wifiInfos) {
                if (info != null) {
                    if (TextUtils.equals(info.getSsid(), ssidStr)) {
                        return info.getSsidIndex();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * True only for a non-null, online device whose interface starts with SSID in any letter case,
     * since the interface is upper-cased before the check.
     */
    private boolean isSsidOnlineDevice(final LanDevice device) {
        if (device == null) {
            return false;
        }
        String connectInterface = device.getConnectInterface();
        if (TextUtils.isEmpty(connectInterface)) {
            return false;
        }
        if (!device.isOnline()) {
            return false;
        }
        return connectInterface.toUpperCase(Locale.ENGLISH).startsWith(SSID_PREFIX);
    }

    /**
     * With no access points, the step counts as done at once. Otherwise one query runs per access
     * point, each picking the entry for the current radioType; failures store null, so every query
     * still counts. The map is published and dispatch is tried only when the last one completes,
     * e.g. with three access points, on the third answer.
     */
    private void fetchApWifiInfo(LanDeviceCache cache, final Callback<List<LanDevice>> callback) {
        apInfoLoaded = false;
        List<LanDevice> apDevices = cache.getApDevices();
        if (apDevices == null || apDevices.isEmpty()) {
            apInfoLoaded = true;
            dispatchIfReady(callback);
            return;
        }
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        final ApInfoCounter counter = new ApInfoCounter(apDevices.size());
        final Map<String, RadioWifiInfo> infos = new HashMap<>();
        for (LanDevice apDevice : apDevices) {
            String mac = apDevice.getMac();
            controllerService.getApWifiInfo(cloudMac,
                    mac,
                    new Callback<Map<RadioType, RadioWifiInfo>>() {
                        private void complete(RadioWifiInfo wifiInfo) {
                            infos.put(mac, wifiInfo);
                            // The counter includes failed queries, so the total is reached even
                            // when some access points do not answer successfully.
                            if (++counter.completedCount == counter.totalCount) {
                                apInfoLoaded = true;
                                apWifiInfos = infos;
                                dispatchIfReady(callback);
                            }
                        }

                        @Override
                        public void handle(final Map<RadioType, RadioWifiInfo> t) {
                            complete(t.get(radioType));
                        }

                        @Override
                        public void exception(final ActionException e) {
                            complete(null);
                            Logger.error(LOG_TAG, "getApWifiInfo", e);
                        }
                    });
        }
    }

    /**
     * Queries the Wi-Fi device list for the stored cloud MAC; a failure is treated as an empty
     * list so the merge still runs.
     */
    private void fetchWifiDevices(final Callback<List<LanDevice>> callback) {
        String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        wifiDevicesLoaded = false;
        controllerService.queryWifiDeviceList(cloudMac, new Callback<List<WifiDevice>>() {
            @Override
            public void handle(final List<WifiDevice> t) {
                wifiDevices = t;
                wifiDevicesLoaded = true;
                dispatchIfReady(callback);
            }

            @Override
            public void exception(final ActionException e) {
                wifiDevices = new ArrayList<>();
                wifiDevicesLoaded = true;
                dispatchIfReady(callback);
                Logger.error(LOG_TAG, "getApWifiInfo", e);
            }
        });
    }

    /**
     * Copies the LanDevice fields one by one; statusIcon and wifiLabel stay at their defaults and
     * onlineTime is stored as a string.
     */
    private GuestNetworkInfo.VisitorDevice toVisitorDevice(final LanDevice lanDevice) {
        GuestNetworkInfo.VisitorDevice visitorDevice = new GuestNetworkInfo.VisitorDevice();
        visitorDevice.setIp(lanDevice.getIp());
        visitorDevice.setMac(lanDevice.getMac());
        visitorDevice.setDownSpeed(lanDevice.getDownSpeed());
        visitorDevice.setUpSpeed(lanDevice.getUpSpeed());
        visitorDevice.setPowerLevel(lanDevice.getPowerLevel());
        visitorDevice.setRadioType(lanDevice.getRadioType());
        visitorDevice.setDeviceName(lanDevice.getName());
        visitorDevice.setConnectInterface(lanDevice.getConnectInterface());
        visitorDevice.setOnline(lanDevice.isOnline());
        visitorDevice.setOnlineTime(String.valueOf(lanDevice.getOnlineTime()));
        visitorDevice.setLastOnlineTime(lanDevice.getLastOnlineTime());
        return visitorDevice;
    }

    /**
     * The radio type is stored in a field before loading, because the access point callbacks read
     * it later. Results are sorted by last-online time, largest first, before being handed to the
     * callback.
     */
    public void getVisitorDevices(final RadioType radioType, final boolean forceRefresh,
                                  final Callback<List<GuestNetworkInfo.VisitorDevice>> callback) {
        this.radioType = radioType;
        loadLanDevices(forceRefresh, new Callback<List<LanDevice>>() {
            @Override
            public void handle(final List<LanDevice> devices) {
                List<GuestNetworkInfo.VisitorDevice> visitorDevices = new ArrayList<>();
                for (LanDevice device : devices) {
                    visitorDevices.add(toVisitorDevice(device));
                }
                Collections.sort(visitorDevices, (o1, o2)
                        -> Long.compare(o2.getLastOnlineTime(), o1.getLastOnlineTime()));
                callback.handle(visitorDevices);
            }

            @Override
            public void exception(final ActionException e) {
                callback.exception(e);
            }
        });
    }

    /**
     * Mutable holder for the completion count, because the per-access-point callbacks can only
     * capture effectively final locals.
     */
    private static class ApInfoCounter {
        final int totalCount;

        int completedCount;

        ApInfoCounter(final int count) {
            totalCount = count;
        }
    }
}
