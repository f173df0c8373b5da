/*
 * Caches each gateway's LAN device list in its own CacheRequest, created on first use and kept for
 * the life of the process. A request hands CacheRequest a fetcher that calls getLanDeviceList and
 * wraps the answer in a LanDeviceCache, so listeners asking for the same gateway within 30 s share
 * one call.
 */
package unnamed;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LAN devices of each gateway (IControllerService.getLanDeviceList), kept for 30 s.
 */
public final class LanDeviceRepository {
    private static final long CACHE_LIFETIME_MS = 30_000L;

    private static final LanDeviceRepository INSTANCE = new LanDeviceRepository();

    private final Map<String, CacheRequest<LanDeviceCache>> requests = new HashMap<>();

    private LanDeviceRepository() {
    }

    public static LanDeviceRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The LAN devices of the current gateway (preference last_cloud_mac).
     *
     * @param force fetch even when a fresh answer is kept
     */
    public void requestLanDevices(CacheRequest.Listener<LanDeviceCache> listener, boolean force) {
        // The gateway is read from the preference at each call, so a change of current gateway
        // takes effect on the next request.
        requestLanDevices(BaseSharedPreferences.getString("last_cloud_mac"), listener, force);
    }

    void requestLanDevices(String gatewayMac, CacheRequest.Listener<LanDeviceCache> listener, boolean force) {
        // Keys are the MAC strings as given, so two spellings of one MAC, such as upper and lower
        // case, get separate caches.
        CacheRequest<LanDeviceCache> request = requests.get(gatewayMac);
        if (request == null) {
            request = new CacheRequest<>(CACHE_LIFETIME_MS);
            requests.put(gatewayMac, request);
        }
        request.request(listener, force, callback -> HwNetopenMobileSDK.getService(IControllerService.class)
            .getLanDeviceList(gatewayMac, new Callback<List<LanDevice>>() {
                @Override
                public void handle(List<LanDevice> devices) {
                    callback.handle(new LanDeviceCache(devices));
                }

                @Override
                public void exception(ActionException exception) {
                    callback.exception(exception);
                }
            }));
    }
}
