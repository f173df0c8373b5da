/*
 * Resolves a connected device's hardware-type text to a numeric index, and from that index to a
 * drawable for its icon. The enum pairs each display name with an index from 1 to 16.
 * getHardwareTypeIndex matches text against those names, and getHardwareIconRes passes the index
 * to one of two static tables: colored for online devices, gray for offline ones. Both tables have
 * their own icons only for indices 1 to 9, and every other index falls back to the unknown icon.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.huawei.netopen.common.util.StringUtils;

import jordan.umniah.uconnect.R;

public class DeviceHardwareTypeUtil
{
    
    /**
     * Each constant pairs the text matched against device data with a stable numeric index; the
     * index, not the ordinal, is what the icon tables switch on.
     */
    public enum HardwareType {
        DESKTOP("Desktop", 1),
        MOBILE_PHONE("Mobile Phone", 2),
        TABLET("Tablet", 3),
        SET_TOP_BOX("Set Top Box", 4),
        TV("TV", 5),
        AP("AP", 6),
        CAMERA("Camera", 7),
        EREADER("eReader", 8),
        MEDIA_PLAYER("Media Player", 9),
        PLUG_IN_MODEM("Plug-in Modem", 10),
        WRIST_WATCH("Wristwatch", 11),
        GAMES_CONSOLE("Games Console", 12),
        GLASSES("Glasses", 13),
        WIRELESS_HOTSPOT("Wireless Hotspot", 14),
        EMBEDDED_NETWORK_MODULE("Embedded Network Module", 15),
        OTHER("Other", 16);
        
        private final String type;
        
        private final int index;
        
        HardwareType(String type, int index){
            this.type = type;
            this.index = index;
        }
    
        public int getIndex()
        {
            return index;
        }
    
        public String getType()
        {
            return type;
        }
    }
    
    /**
     * Offline counterpart of getIconRes, with the same index-to-icon cases; for example 5 gives
     * device_tv_gray, while 0, 10 to 16 or any other value give device_unknown_gray.
     */
    private static int getGrayIconRes(int index) {
        switch (index) {
            case 1:
                return R.drawable.img_compture;
            case 2:
                return R.drawable.phone_gray;
            case 3:
                return R.drawable.device_tablet_gray;
            case 4:
                return R.drawable.device_settopbox_gray;
            case 5:
                return R.drawable.device_tv_gray;
            case 6:
                return R.drawable.device_ap_gray;
            case 7:
                return R.drawable.device_camera_gray;
            case 8:
                return R.drawable.device_ereader_gray;
            case 9:
                return R.drawable.device_media_player_gray;
            default:
                return R.drawable.device_unknown_gray;
        }
    }
    
    /**
     * Indices 1 to 9 each have a colored icon; everything else, including 0 from a failed lookup
     * and 11 for Wristwatch, gets device_unknown.
     */
    public static int getIconRes(int index) {
        switch (index) {
            case 1:
                return R.drawable.blue_pc;
            case 2:
                return R.drawable.blue_phone;
            case 3:
                return R.drawable.device_tablet;
            case 4:
                return R.drawable.device_settopbox;
            case 5:
                return R.drawable.device_tv;
            case 6:
                return R.drawable.device_ap;
            case 7:
                return R.drawable.device_camera;
            case 8:
                return R.drawable.device_ereader;
            case 9:
                return R.drawable.device_media_player;
            default:
                return R.drawable.device_unknown;
        }
    }


    /**
     * Returns 0 for null or empty text and for text that matches no type; matching ignores case,
     * so "tv" and "TV" both give 5, and the first match in declaration order wins.
     */
    public int getHardwareTypeIndex(final String hardwareType) {
        if (StringUtils.isEmpty(hardwareType)) {
            return 0;
        } else {
            for (HardwareType hardwared : HardwareType.values()) {
                if (hardwareType.equalsIgnoreCase(hardwared.getType())) {
                    return  hardwared.getIndex();
                }
            }
        }
        return 0;
    }
    /**
     * Empty text picks the unknown icons directly, which matches the result of looking up index 0.
     * For example, ("Tablet", false) resolves to index 3 and then device_tablet_gray.
     */
    public int getHardwareIconRes(final String hardwareType, final boolean isOnline) {
        int iconRes ;

        if (StringUtils.isEmpty(hardwareType)) {
            iconRes = isOnline ? R.drawable.device_unknown : R.drawable.device_unknown_gray;
        } else {
            final int index = getHardwareTypeIndex(hardwareType);
            iconRes = isOnline ? DeviceHardwareTypeUtil.getIconRes(index) : DeviceHardwareTypeUtil.getGrayIconRes(index);
        }
        return iconRes;
    }

    
}
