package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * Tells whether a LAN device is this phone.
 */
public final class DeviceIdentityUtils {
    private static final int BYTE_MASK = 0xff;

    private DeviceIdentityUtils() {
    }

    /**
     * @return true when ip is this phone's address on the Wi-Fi it is connected to
     */
    public static boolean isCurrentDevice(Context context, String ip) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        int address = info == null ? 0 : info.getIpAddress();
        if (address == 0 || ip == null) {
            return false;
        }
        // The address is in network byte order, read as a little-endian int.
        String own = String.format(Locale.ENGLISH, "%d.%d.%d.%d", address & BYTE_MASK, (address >> 8) & BYTE_MASK,
            (address >> 16) & BYTE_MASK, (address >> 24) & BYTE_MASK);
        return own.equals(ip);
    }
}
