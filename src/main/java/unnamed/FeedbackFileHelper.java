/*
 * Shares, through one instance, the list of picture URIs picked for a feedback, and gives static
 * access to a feedback folder under the app cache directory. getTempDir makes the folder on each
 * call, so callers can use it even right after cleanTempDir has removed it.
 */
package unnamed;

import android.net.Uri;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of the feedback being written: the pictures chosen for it (as file URIs) and its
 * temporary folder (where the archives are built and the app's "log" and "crash" folders are
 * looked for).
 */
public final class FeedbackFileHelper {
    private static final FeedbackFileHelper INSTANCE = new FeedbackFileHelper();

    private final List<String> files = new ArrayList<>();

    private FeedbackFileHelper() {
    }

    public static FeedbackFileHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the temporary folder, ending with "/" (made when missing)
     */
    public static String getTempDir() {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "feedback");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes what the temporary folder holds.
     */
    public static void cleanTempDir() {
        // delete removes the folder itself as well as its contents; the next getTempDir makes it
        // again.
        delete(new File(getTempDir()));
    }

    /**
     * @return the file path of a picture entry
     */
    public static String toPath(String file) {
        return Uri.parse(file).getPath();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a folder that is not empty.
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * @return the chosen pictures (file URIs); callers add to it
     */
    public List<String> getFiles() {
        // The list itself is returned, not a copy, so what callers add is what release later
        // clears.
        return files;
    }

    /**
     * Forgets the chosen pictures.
     */
    public void release() {
        files.clear();
    }
}
