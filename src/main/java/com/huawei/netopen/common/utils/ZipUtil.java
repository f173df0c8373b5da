package com.huawei.netopen.common.utils;

import com.huawei.netopen.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds zip archives of the feedback files.
 */
public final class ZipUtil {
    private static final String TAG = ZipUtil.class.getSimpleName();

    private ZipUtil() {
    }

    /**
     * Zips the pictures (each at the archive's top level) into zipPath; missing files are left out.
     */
    public static void zipCompressPic(List<String> picPaths, String zipPath) {
        zip(picPaths, zipPath);
    }

    /**
     * Zips the folders (each under its own name, with all it holds) into zipPath; missing ones are
     * left out.
     *
     * @return true when the archive was written
     */
    public static boolean isUnzippedDirectories(List<String> dirPaths, String zipPath) {
        return zip(dirPaths, zipPath);
    }

    private static boolean zip(List<String> paths, String zipPath) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    add(out, file, file.getName());
                }
            }
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "zip failed: %s", zipPath, e);
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
