/*
 * File helpers for the app's external cache area, plus the install step for bundled plugin zips.
 * Screenshots and thumbnails live in a "screenshot" folder that getScreenshotPath creates on
 * demand; clearScreenshots empties and removes it, and other files are removed through the
 * deletion helpers. initPresetPlugins must run before copyPresetPlugins. After a version upgrade
 * it clears the per-folder "copied" flags, so that copyPresetPlugins copies each bundled zip out
 * of the assets and unzips it next to the plugin disk directory again. isFileValid and checkFile
 * decide whether a path may be written.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.graphics.Bitmap;

import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.mobile.sdk.plugin.PluginManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileUtil
{
    private static final String TAG = FileUtil.class.getCanonicalName();
    
    private static final int INVALID_INDEX = -1;
    
    private static final String EMPTY_STRING = "";
    
    private static final String APINSTALL_DIR = "apinstall";
    
    private static final String TOPO_DIR = "topo";
    
    private static final String KNOWLEDGE_DIR = "knowledge";
    
    private static final String PLUGIN_DIR = "plugin";
    
    /**
     * Compression quality on Bitmap's 0 to 100 scale, used when saving thumbnails.
     */
    private static final int JPEG_QUALITY = 90;
    
    /**
     * Extension that getPicName puts on each derived picture name.
     */
    private static final String JPEG_SUFFIX = ".JPEG";
    
    /**
     * Each key is an asset folder name, and also the folder the zip is unzipped into. Each value
     * is the preference flag that records a successful copy. HashMap iteration order is
     * unspecified, so folders are processed in no fixed order.
     */
    private static final Map<String, String> PRESET_PLUGIN_MAP = new HashMap<String, String>()
    {
        {
            put(APINSTALL_DIR, "local_zip_apinstall");
            put(TOPO_DIR, "local_zip_topo");
            put(KNOWLEDGE_DIR, "local_zip_knowledge");
        }
    };
    
    private FileUtil()
    {
    }
    
    /**
     * 创建目录
     * 
     * @param dir 需要创建的文件路径
     * @return 文件
     */
    private static File createSdDir(String dir)
    {
        // mkdir creates only the last path level, which works here because getScreenshotPath has
        // already created the screenshot folder itself.
        File file = new File(getScreenshotPath() + dir);
        boolean state = file.mkdir();
        Logger.error(TAG, "createSdDir: %s", state);
        return file;
    }
    
    /**
     * Returns early when the folder is empty, so an empty screenshot folder is left in place;
     * otherwise the files and subfolders are removed and then the folder itself.
     */
    public static void clearScreenshots()
    {
        File file = new File(getScreenshotPath());
        if (file.exists() && file.isDirectory())
        {
            File[] files = file.listFiles();
            
            if (files == null || files.length == 0)
            {
                return;
            }
            for (File subFile : files)
            {
                if (subFile.isFile())
                {
                    boolean state = subFile.delete();
                    Logger.error(TAG, " delete,state:" + state);
                }
                else if (subFile.isDirectory())
                {
                    deleteFileOrDir(subFile);
                }
            }
            boolean state = file.delete();
            Logger.error(TAG, " delete,state:" + state);
        }
    }
    
    /**
     * 保存缩略图
     * 
     * @param bitmap 图片
     * @param fileName 文件路径
     */
    public static void saveThumbnail(Bitmap bitmap, String fileName)
    {
        FileOutputStream fos = null;
        File f;
        try
        {
            // Calling getScreenshotPath inside isScreenshotExists already creates the folder, so
            // createSdDir here only covers the case where that creation failed.
            if (!isScreenshotExists(""))
            {
                createSdDir("");
            }
            // The stored name comes from getPicName, so "/sdcard/a/photo.png" is saved as
            // "photo.JPEG" in the screenshot folder.
            f = new File(getScreenshotPath(), getPicName(fileName));
            
            // With mustExist false, a missing file passes. An existing file larger than 20 MB
            // makes the method return without writing anything.
            if ( !isFileValid(f, false))
                return;
            // Any earlier file with the same derived name is removed before being replaced; bitmap
            // must not be null.
            if (f.exists())
            {
                Logger.debug(TAG, "f.delete()=" + f.delete());
            }
            fos = new FileOutputStream(f);
            
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            fos.flush();
            
        }
        catch (FileNotFoundException fileNotFoundException)
        {
            Logger.info(TAG, "FileNotFoundException");
        }
        catch (IOException e)
        {
            Logger.error(TAG, "IOException", e);
        }
        finally
        {
            closeQuietly(fos);
        }
    }
    
    /**
     * 
     * 关闭不抛异常
     * 
     * @param closeable Closeable
     */
    public static void closeQuietly(Closeable closeable)
    {
        // A null argument is ignored, and a failing close is only logged, so callers can use this
        // freely in finally blocks.
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException e)
            {
                Logger.error(TAG, "close fail.");
            }
        }
    }
    
    /**
     * Only acts on an existing directory; passing a plain file leaves it untouched. Delete results
     * are not checked, so a child that cannot be removed also keeps its parent folder.
     */
    public static void deleteRecursively(File file)
    {
        if (file == null || ! file.exists() || ! file.isDirectory())
        {
            return;
        }
        
        File[] files = file.listFiles();
        
        if (files == null)
        {
            return;
        }
        
        for (File subFile : files)
        {
            if (subFile.isFile())
            {
                subFile.delete();
            }
            else
            {
                deleteRecursively(subFile);
            }
        }
        file.delete();
    }
    
    /**
     * Copies the asset zipFolder/zipName into copyzipPath, unzips it into a folder named by the
     * text before the first underscore, then removes the copied zip. For example "topo_v2.zip" in
     * "/x" is unzipped into "/x/topo". Without an underscore after the first character, the folder
     * keeps the full zip name. Returns false when the copy or the unzip fails.
     */
    private static boolean copyUnzipFile(String copyzipPath, String zipName, String zipFolder)
    {
        String outFile = copyzipPath + File.separator + zipName;
        
        String assetPath = zipFolder + File.separator + zipName;
        
        if (zipName.indexOf("_") > 0)
        {
            zipName = zipName.substring(0, zipName.indexOf("_"));
        }
        
        File outputFile = new File(outFile);
        
        String unzipFolderPath = copyzipPath + File.separator + zipName;
        File unzipFolder = new File(unzipFolderPath);
        
        // Removing the old folder first means files from a previous unzip do not mix with the new
        // contents.
        if (unzipFolder.exists())
        {
            deleteFileOrDir(unzipFolder);
        }
        
        // Both streams are closed by try-with-resources, including when reading or writing throws.
        try(InputStream input = BaseApplication.getInstance().getAssets().open(assetPath);
                FileOutputStream output = new FileOutputStream(outputFile))
        {
            int data = 0;
            byte[] buffer = new byte[1024];
            
            while ( (data = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, data);
            }
            ZipUtil.unzip(outFile, unzipFolderPath);
            // The copied zip is deleted only after the unzip call returns; if an IOException is
            // thrown earlier, the zip stays in copyzipPath.
            deleteFileByPath(outFile);
            return true;
        }
        catch (IOException e)
        {
            Logger.error(TAG, "copyUnzipFile,Exception=" + e.toString());
            return false;
        }
    }
    
    /**
     * Same as checkFile with the 20 MB size limit switched on.
     */
    public static boolean isFileValid(File file, boolean mustExist)
    {
        return checkFile(file, mustExist, true);
    }
    
    /**
     * A missing file passes unless mustExist is set, and its length is then 0. getCanonicalPath
     * resolves "." and ".." segments, so a path still containing ".." after that, such as a name
     * like "a..b", is rejected. The limit is 20 × 1024 × 1024 = 20,971,520 bytes. If the canonical
     * path cannot be computed, the error is logged and the file is reported valid.
     */
    public static boolean checkFile(File file, boolean mustExist, boolean checkSize)
    {
        if (mustExist && ! file.exists())
        {
            return false;
        }
        
        try
        {
            String canonicalPath = file.getCanonicalPath();
            if (canonicalPath.contains(".."))
            {
                return false;
            }
            else if (checkSize)
            {
                int maxSize = 20 * 1024 * 1024; // 20M
                if (file.length() > maxSize)
                {
                    Logger.debug(TAG, "file.length() > 20M");
                    return false;
                }
            }
        }
        catch (IOException e)
        {
            Logger.error(TAG, e.toString());
        }
        return true;
    }
    
    /**
     * Stops at the first path that exists; an empty list gives false.
     */
    public static boolean anyFileExists(List<String> filePathList)
    {
        boolean anyExists = false;
        for (String filePath : filePathList)
        {
            File f = new File(filePath);
            if (f.exists())
            {
                anyExists = true;
                break;
            }
        }
        return anyExists;
    }
    
    /**
     * Returns the canonical external cache path, always ending in a separator. If resolving it
     * throws an IOException, the relative "linkhome/" is returned instead.
     */
    public static String getAppSavePath()
    {
        String defaultPath = "linkhome" + File.separator;
        String path = null;
        try
        {
            path = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir().getCanonicalPath();
        }
        catch (IOException e)
        {
            Logger.error(TAG, "getAppSavePath IOException");
        }

        if (path != null)
        {
            if (!path.endsWith(File.separator))
            {
                path += File.separator;
            }
            return path;
        }
        else
        {
            return defaultPath;
        }
    }
    
    /**
     * Joins path, fileName, "-" and thumbFileName, creating the directory when it is missing; for
     * example ("img", "s.jpg", "/c/t") gives "/c/t/img-s.jpg". The result is "" when thumbFileName
     * is empty or ends in a separator, when path is empty, or when mkdirs fails.
     */
    public static String getThumbnailPath(String fileName, String thumbFileName, String path)
    {
        if (thumbFileName == null || thumbFileName.isEmpty())
        {
            Logger.debug(TAG + "--490", "ontFileName is null");
        }
        else if (thumbFileName.endsWith(File.separator))
        {
            return "";
        }
        else if (path == null || path.isEmpty())
        {
            Logger.debug(TAG + "--502", "thumbnail path is null");
        }
        else
        {
            File fileDir = new File(path);
            boolean exists = fileDir.exists();
            if (exists)
            {
                return path + (path.endsWith(File.separator) ? "" : File.separator) + fileName + "-" + thumbFileName;
            }
            else
            {
                if (fileDir.mkdirs())
                {
                    return path + (path.endsWith(File.separator) ? "" : File.separator) + fileName + "-" + thumbFileName;
                }
                else
                {
                    Logger.debug(TAG + "--513", "Create directory failed!!!!!!!!");
                }
            }
        }
        return "";
    }
    
    /**
     * Children are deleted first. A directory is then removed only if listing it afterwards shows
     * it empty, so a child that could not be deleted keeps its parent. A plain file is deleted
     * directly, and a null or missing path does nothing.
     */
    public static void deleteFileOrDir(File filePath)
    {
        if (filePath == null)
        {
            return;
        }
        
        if (filePath.exists() && filePath.isDirectory())
        {
            File[] listFile = filePath.listFiles();
            if (listFile != null && listFile.length != 0)
            {
                for (File child : listFile)
                {
                    deleteFileOrDir(child);
                }
                String[] list = filePath.list();
                if (list == null || list.length == 0)
                {
                    Logger.debug(TAG, "a directory file.delete()=" + filePath.delete());
                }
            }
            else
            {
                Logger.debug(TAG, "blank directory file.delete()=" + filePath.delete());
            }
        }
        if (filePath.exists() && filePath.isFile())
        {
            if ( !filePath.delete())
            {
                Logger.debug(TAG, "File delete failed!");
            }
        }
    }
    
    /**
     * Null or empty src gives false; otherwise the result is that of File.delete, which also
     * removes an empty directory but fails on a non-empty one.
     */
    public static boolean deleteFileByPath(String src)
    {
        if (StringUtils.isEmpty(src))
        {
            Logger.debug(TAG + "--892", "src is null");
            return false;
        }
        else
        {
            File file = new File(src);
            return file.delete();
        }
    }
    
    /**
     * Builds "<external cache>/screenshot/" and creates it when missing, so every caller sees an
     * existing folder. If the canonical path throws an IOException, an empty string is returned.
     */
    public static String getScreenshotPath()
    {
        String scrennShotPath;
        try
        {
            scrennShotPath = BaseApplication.getInstance().getExternalCacheDir().getCanonicalPath() + File.separator
                    + "screenshot" + File.separator;
        }
        catch (IOException e)
        {
            Logger.warn(TAG, "getScreenshotPath:", e);
            scrennShotPath = "";
        }
        File file = new File(scrennShotPath);
        if (!file.exists())
        {
            boolean state = file.mkdirs();
            Logger.error(TAG, "getScreenshotPath:state" + state);
        }
        return scrennShotPath;
    }
    /**
     * 
     * 获取文件列表
     * 
     * @param dir 路径
     * @return 列表
     */
    public static List<String> listFilePaths(String dir)
    {
        File file = new File(dir);
        List<String> list = new ArrayList<>();
        
        if (!file.exists())
        {
            return list;
        }
        
        File[] files = file.listFiles();
        
        if (files == null)
        {
            return list;
        }
        
        for (File subFile : files)
        {
            if (subFile.isFile())
            {
                try
                {
                    list.add(subFile.getCanonicalPath());
                }
                catch (IOException e)
                {
                    Logger.error(TAG, "IOException");
                }
            }
        }
        return list;
    }

    /**
     * 获取缩略图存储位置
     * @return 路径
     */
    public static String getThumbnailDir()
    {
        // Gives "<app save path>cache/thumbnail/"; unlike getScreenshotPath, it does not create
        // the folder.
        String cachePath = getAppSavePath();
        String thumbnailPath = cachePath + "cache" + File.separator + "thumbnail" + File.separator;
        return thumbnailPath;
    }
    
    /**
     * Needs a dot after the last slash with at least one character between them; "/a/b/photo.png"
     * becomes "photo.JPEG". Names without a slash ("photo.png"), or like "/a/.png" or "a.b/c", are
     * returned unchanged.
     */
    public static String getPicName(String name)
    {
        try
        {
            if (name.contains("/") && name.contains(".") && name.lastIndexOf(".") > name.lastIndexOf("/") + 1)
            {
                int startIndex = name.lastIndexOf("/");
                int endIndex = name.lastIndexOf(".");
                return name.substring(startIndex + 1, endIndex) + JPEG_SUFFIX;
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            Logger.error(TAG, "getPicName IndexOutOfBoundsException");
        }
        
        return name;
    }

    
    public static String getScreenshotFilePath(String name)
    {
        return getScreenshotPath() + getPicName(name);
    }
    
    /**
     * Must be called before copyPresetPlugins so that an upgrade clears the copied flags first.
     */
    public static void initPresetPlugins()
    {
        resetPresetPlugins();
    }
    
    /**
     * The stored code defaults to 0, so the first launch always counts as an upgrade. For example,
     * stored 0 and current 5 stores 5 and clears "presetPlugin" and every copied flag, which makes
     * copyPresetPlugins copy all folders again. An equal or lower current code changes nothing.
     * The long is cast to int when stored.
     */
    private static void resetPresetPlugins()
    {
        long currentVersionCode = VersionProvider.getVersionCode();
        long versionCode = BaseSharedPreferences.getInt("versionCode", 0);
        
        if (currentVersionCode > versionCode)
        {
            BaseSharedPreferences.setInt("versionCode", (int) currentVersionCode);
            BaseSharedPreferences.setBoolean("presetPlugin", false);
            
            for (Map.Entry<String, String> entry : PRESET_PLUGIN_MAP.entrySet())
            {
                BaseSharedPreferences.setBoolean(entry.getValue(), false);
            }
        }
    }
    
    /**
     * Building the path through getScreenshotPath creates the screenshot folder, so an empty name
     * usually reports true.
     */
    private static boolean isScreenshotExists(String name)
    {
        File file = new File(getScreenshotPath() + name);
        Logger.debug(TAG, "A file : " + file.isFile());
        return file.exists();
    }
    
    /**
     * For each asset folder, only the first listed entry is used, and only if its name contains
     * ".zip". Each folder is copied until a copy succeeds, then not again until its flag is cleared.
     */
    public static void copyPresetPlugins()
    {
        for (Map.Entry<String, String> entry : PRESET_PLUGIN_MAP.entrySet())
        {
            String[] fileList = new String[0];
            try
            {
                // A listing failure is logged and leaves the array empty, so that folder is
                // skipped on this pass.
                fileList = BaseApplication.getInstance().getAssets().list(entry.getKey());
            }
            catch (IOException e)
            {
                Logger.error(TAG, "copyPresetPlugin,Exception=" + e.toString());
            }
            
            if (fileList != null && fileList.length > 0 && fileList[0].contains(".zip"))
            {
                if ( ! BaseSharedPreferences.getBoolean(entry.getValue(), false))
                {
                    String path = PluginManager.getDiskDir();
                    // The target is the parent of the plugin disk directory; for "/data/x/plugin",
                    // the zip from asset folder "topo" ends up unzipped in "/data/x/topo".
                    String copyPath = path.substring(0, path.lastIndexOf(File.separator));
                    File copyFilePath = new File(copyPath);
                    if (copyFilePath.exists() || copyFilePath.mkdirs())
                    {
                        if (copyUnzipFile(copyPath, fileList[0], entry.getKey()))
                        {
                            // The flag is set only after a successful copy and unzip, so a failed
                            // folder is tried again on the next call.
                            BaseSharedPreferences.setBoolean(entry.getValue(), true);
                            Logger.info(TAG, "copyPresetPlugin is succeed!");
                        }
                    }
                    else
                    {
                        Logger.error(TAG, "copyPresetPlugin mkdirs filed!");
                    }
                }
            }
        }
    }
}
