/*
 * Exercises FileUtil's path builders for the screenshot and thumbnail folders, its existence and
 * size checks, file and folder deletion, and the copying of a bundled plugin zip. The plugin tests
 * tie FileUtil to PluginManager's disk folder and to the "local_zip_topo" flag in
 * BaseSharedPreferences. That flag is set only after an unpack succeeds, and while it is set,
 * later copies skip the work.
 */
package com.huawei.netopen.homenetwork.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Test
    public void screenshotAndThumbnailPaths() {
        String shot = FileUtil.getScreenshotFilePath("/img/cat.png");
        // The source extension is replaced by "JPEG", and the file goes into a "screenshot"
        // folder; only the name "cat" is kept from the source path.
        assertTrue(shot.endsWith(File.separator + "screenshot" + File.separator + "cat.JPEG"));
        assertTrue(new File(FileUtil.getScreenshotPath()).isDirectory());
        String dir = FileUtil.getThumbnailDir();
        // The thumbnail name joins the two parts with "-".
        assertEquals(dir + "a-b.jpg", FileUtil.getThumbnailPath("a", "b.jpg", dir));
        String bare = dir.substring(0, dir.length() - 1);
        // A folder given without its trailing separator gets one added, so both forms give the
        // same path.
        assertEquals(dir + "a-b.jpg", FileUtil.getThumbnailPath("a", "b.jpg", bare));
        // A name that ends in a separator gives an empty path instead.
        assertEquals("", FileUtil.getThumbnailPath("a", "b" + File.separator, dir));
    }

    @Test
    public void fileChecksRejectMissingAndOversizedFiles() throws IOException {
        File file = new File(FileUtil.getScreenshotPath(), "big.bin");
        // A file that does not exist yet is invalid.
        assertFalse(FileUtil.isFileValid(file, true));
        try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
            // Exactly 20 MiB (20 × 1024 × 1024 = 20971520 bytes) still passes and one byte more
            // fails, so the limit is inclusive.
            big.setLength(20L * 1024 * 1024);
        }
        assertTrue(FileUtil.isFileValid(file, true));
        try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
            big.setLength(20L * 1024 * 1024 + 1);
        }
        assertFalse(FileUtil.isFileValid(file, true));
        // With the third argument false, checkFile accepts the same over-limit file that
        // isFileValid rejects.
        assertTrue(FileUtil.checkFile(file, true, false));
        FileUtil.deleteFileOrDir(file);
        assertFalse(file.exists());
        File tree = new File(FileUtil.getScreenshotPath(), "tree");
        assertTrue(new File(tree, "empty").mkdirs());
        // The tree holds an empty subfolder, so deletion has to go down into it before the top
        // folder can go.
        FileUtil.deleteRecursively(tree);
        assertFalse(tree.exists());
    }

    @Test
    public void presetPluginZipIsCopiedAndUnpackedOnce() throws IOException {
        FileUtil.initPresetPlugins();
        FileUtil.copyPresetPlugins();
        File pluginParent = new File(PluginManager.getDiskDir()).getParentFile();
        File page = new File(pluginParent, "topo" + File.separator + "index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("Network topology"));
        // The zip is removed after unpacking, leaving only the extracted "topo" folder beside the
        // plugin disk folder.
        assertFalse(new File(pluginParent, "topo_1.zip").exists());
        assertTrue(BaseSharedPreferences.getBoolean("local_zip_topo", false));
        assertTrue(page.delete());
        // The flag is now set, so this second copy does not unpack again and the deleted page
        // stays gone.
        FileUtil.copyPresetPlugins();
        assertFalse(page.exists());
    }

    @Test
    public void failedPluginCopyIsTriedAgainNextTime() {
        // A folder where the zip is to be written makes the copy fail.
        File zip = new File(new File(PluginManager.getDiskDir()).getParentFile(), "topo_1.zip");
        assertTrue(zip.mkdirs());
        FileUtil.copyPresetPlugins();
        // The flag stays false after the failed write, which is what lets a later call try again.
        assertFalse(BaseSharedPreferences.getBoolean("local_zip_topo", false));
    }
}
