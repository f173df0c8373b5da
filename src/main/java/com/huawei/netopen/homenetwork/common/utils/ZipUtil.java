/*
 * Builds zip archives from files or folders and unpacks one archive into a folder. Both zip
 * methods share zip, which hands each existing path to add. add recurses into folders and writes
 * each regular file as an entry named by its path below the given file. unzip checks each entry's
 * canonical path before writing it, and copy streams bytes in both directions through an 8 KB
 * buffer.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.huawei.netopen.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs zip files (the feedback archives) and unpacks them (the preset plugins).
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
    public static boolean zipDirectories(List<String> dirPaths, String zipPath) {
        return zip(dirPaths, zipPath);
    }

    private static boolean zip(List<String> paths, String zipPath) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    // The top-level name is the file's own name, so two paths ending in the same
                    // name give a duplicate entry. ZipOutputStream rejects that with a
                    // ZipException, and zip then returns false.
                    add(out, file, file.getName(), buffer);
                }
            }
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "zip failed: %s", zipPath, e);
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name, byte[] buffer) throws IOException {
        // listFiles is null for a regular file, which is how files are told apart from folders. An
        // empty folder gives an empty array, so it produces no entry.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(out, child, name + "/" + child.getName(), buffer);
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out, buffer);
        }
        out.closeEntry();
    }

    /**
     * Unpacks every entry of the zip file into dir (created as needed), keeping the entries'
     * folders. An entry that would land outside dir stops the unzip.
     *
     * @throws IOException when the zip cannot be read or a file cannot be written
     */
    public static void unzip(String zipPath, String dir) throws IOException {
        File root = new File(dir);
        // The trailing separator makes the prefix test exact: with dir /data/p, the path
        // /data/p2/x does not start with /data/p/ and is refused. Likewise, entry ../x resolves to
        // /data/x and fails the check.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(target);
                    continue;
                }
                // An archive need not contain folder entries, so each file's parent folder is
                // created before the file is written.
                mkdirs(target.getParentFile());
                try (OutputStream out = new FileOutputStream(target)) {
                    // ZipInputStream reads return -1 at the end of the current entry, so copy
                    // stops there and the loop moves on to the next entry.
                    copy(zip, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
    }

    private static void mkdirs(File dir) throws IOException {
        // mkdirs returns false for a folder that already exists, so isDirectory is checked first
        // to keep that case from failing.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }
}
