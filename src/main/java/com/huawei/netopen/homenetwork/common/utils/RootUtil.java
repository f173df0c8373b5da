package com.huawei.netopen.homenetwork.common.utils;

import android.content.Context;

import com.huawei.netopen.common.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Root的工具类
 *
 */
public final class RootUtil {
    private static final String TAG = RootUtil.class.getName();

    private RootUtil() {
    }

    /**
     * 获取APIKey
     *
     * @return String
     */
    public static String getApiKey(Context context) {
        // The flag from DateUtil picks which of the two key names is looked up in
        // config.properties.
        return readConfigProperty(context, DateUtil.isShanDongVersion() ? "apiShanDongKey" : "apiKey");
    }

    /**
     * 读取config文件中指定key的值
     *
     * @param context      android.content.Context
     * @param propertyName String
     * @return String
     */
    public static String readConfigProperty(Context context, String propertyName) {
        // Stays "" only when the asset cannot be opened or read. A key missing from the file makes
        // getProperty return null, so callers can get null back.
        Object value = "";
        try (InputStream sawToolUtil = context.getAssets().open("config.properties");
             BufferedReader sawToolReader = new BufferedReader(new InputStreamReader(sawToolUtil, Charset.defaultCharset()))) {
            Properties properties = new Properties();
            properties.load(sawToolReader);
            value = properties.getProperty(propertyName);
        } catch (IOException e) {
            Logger.info(TAG, "getProperties value");
        }
        return (String) value;
    }

    // Reads the first four characters of "ls -l" output; 's' or 'x' at index 3 means the owner may execute the file.
    private static boolean isExecutable(String sawToolFilePath) {
        java.lang.Process sawToolProcess = null;
        InputStreamReader sawTool = null;
        BufferedReader sawToolBuffRead = null;
        try {
            // exec(String) splits the command on whitespace, so the path must contain no spaces.
            sawToolProcess = Runtime.getRuntime().exec("ls -l " + sawToolFilePath);
            sawTool = new InputStreamReader(sawToolProcess.getInputStream(), StandardCharsets.UTF_8);
            sawToolBuffRead = new BufferedReader(sawTool);

            // Reading stops after the mode field, e.g. "-rwsr-xr-x ..." yields "-rws".
            int readLength = 4;
            StringBuilder sawToolReadInfo = new StringBuilder();
            int tmp;
            while ((tmp = sawToolBuffRead.read()) != -1) {
                sawToolReadInfo.append((char) tmp);
                if (sawToolReadInfo.length() >= readLength) {
                    break;
                }
            }
            Logger.info(TAG, "root result :" + sawToolReadInfo.toString());
            if (sawToolReadInfo.length() >= readLength) {
                char sawToolTrustData = sawToolReadInfo.charAt(3);
                if (sawToolTrustData == 's' || sawToolTrustData == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "isExecutable", e);
        } finally {
            // The process is destroyed even when reading fails. The streams are closed separately,
            // and each close failure is only logged.
            if (sawToolProcess != null) {
                sawToolProcess.destroy();
            }
            if (sawTool != null) {
                try {
                    sawTool.close();
                } catch (IOException e) {
                    Logger.error(TAG, "isExecutable", e);
                }
            }
            if (sawToolBuffRead != null) {
                try {
                    sawToolBuffRead.close();
                } catch (IOException ex) {
                    Logger.warn(TAG, "IOException");
                }
            }
        }
        return false;
    }

    /**
     * 获取默认ip
     *
     * @return String
     */
    public static String getDefaultIp(Context context) {
        return readConfigProperty(context, "default.ip");
    }

    public static boolean isRooted(Context context) {
        // Both "path.dir.bin" and "path.dir.xbin" must exist in config.properties. A null path
        // makes new File(...) throw NullPointerException.
        String strBinPath = readConfigProperty(context, "path.dir.bin");
        File trustDataFile = new File(strBinPath);
        if (trustDataFile.exists() && isExecutable(strBinPath)) {
            return true;
        }
        // The xbin path is checked only when the bin path is absent or not executable by its
        // owner.
        String strXbinPath = readConfigProperty(context, "path.dir.xbin");
        File sawToolUtilITrustAll = new File(strXbinPath);
        return sawToolUtilITrustAll.exists() && isExecutable(strXbinPath);
    }

}
