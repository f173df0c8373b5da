/*
 * Reads string settings from the config.properties asset and uses two of them as file paths to
 * decide whether the device is rooted. isRooted takes each configured path in turn, requires the
 * file to exist, then runs "ls -l" on it and checks the mode string for an owner-execute or setuid
 * flag. getApiKey and getDefaultIp are thin lookups over the same reader, which reopens and
 * re-parses the asset on every call, so nothing is cached.
 */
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
        // The key name is chosen by DateUtil.isShanDongVersion(), so the same asset can serve two
        // different entries.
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
        // Stays empty if the asset cannot be opened or parsed; a key absent from the file instead
        // yields null from Properties.getProperty.
        String value = "";
        try (InputStream input = context.getAssets().open("config.properties");
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, Charset.defaultCharset()))) {
            Properties properties = new Properties();
            properties.load(reader);
            value = properties.getProperty(propertyName);
        } catch (IOException e) {
            // Only a fixed message is logged; the exception is swallowed and the caller gets the
            // empty string.
            Logger.info(TAG, "getProperties value");
        }
        return value;
    }

    // Reads the first four characters of "ls -l" output; 's' or 'x' at index 3 means the owner may execute the file.
    private static boolean isExecutable(String filePath) {
        java.lang.Process process = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            streamReader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(streamReader);

            int readLength = 4;
            StringBuilder modeField = new StringBuilder();
            int tmp;
            // Reading stops once four characters are collected, for example "-rws" from
            // "-rwsr-xr-x", whose index 3 is 's' and so counts as executable.
            while ((tmp = bufferedReader.read()) != -1) {
                modeField.append((char) tmp);
                if (modeField.length() >= readLength) {
                    break;
                }
            }
            Logger.info(TAG, "root result :" + modeField.toString());
            // Output shorter than four characters, such as nothing on stdout, falls through to
            // false.
            if (modeField.length() >= readLength) {
                char ownerExecute = modeField.charAt(3);
                if (ownerExecute == 's' || ownerExecute == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "isExecutable", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (IOException e) {
                    Logger.error(TAG, "isExecutable", e);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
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
        // The bin path is checked first; the xbin path is read and checked only if that fails, and
        // exists() keeps ls from being run on a missing path.
        String strBinPath = readConfigProperty(context, "path.dir.bin");
        File binFile = new File(strBinPath);
        if (binFile.exists() && isExecutable(strBinPath)) {
            return true;
        }
        String strXbinPath = readConfigProperty(context, "path.dir.xbin");
        File xbinFile = new File(strXbinPath);
        return xbinFile.exists() && isExecutable(strXbinPath);
    }

}
