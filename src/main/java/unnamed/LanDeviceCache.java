/*
 * Wraps one fetched LAN device list of a gateway for lookups. The list is copied into an
 * unmodifiable list at construction, so the cache stays as it was fetched and getAllDevices can
 * hand it out directly.
 */
package unnamed;

import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The LAN devices of a gateway as last fetched, with lookups by MAC (any case) and by AP.
 */
public class LanDeviceCache {
    private final List<LanDevice> devices;

    public LanDeviceCache(List<LanDevice> devices) {
        this.devices = Collections.unmodifiableList(new ArrayList<>(devices));
    }

    public List<LanDevice> getAllDevices() {
        return devices;
    }

    /**
     * @return the device with mac, or null
     */
    public LanDevice getDeviceByMac(String mac) {
        for (LanDevice device : devices) {
            // The first match wins when the list holds the same MAC twice; a null mac matches
            // nothing, so null is returned.
            if (device.getMac() != null && device.getMac().equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }

    public List<LanDevice> getApDevices() {
        // Each call builds a new list, so callers may change it.
        List<LanDevice> aps = new ArrayList<>();
        for (LanDevice device : devices) {
            if (device.isAp()) {
                aps.add(device);
            }
        }
        return aps;
    }

    /**
     * @return the devices attached to the AP apMac (empty when none)
     */
    public List<LanDevice> getDevicesUnderAp(String apMac) {
        List<LanDevice> attached = new ArrayList<>();
        for (LanDevice device : devices) {
            // As with MACs, case is ignored; devices without an AP MAC are never included.
            if (device.getApMac() != null && device.getApMac().equalsIgnoreCase(apMac)) {
                attached.add(device);
            }
        }
        return attached;
    }
}
