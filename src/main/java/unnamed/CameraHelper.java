/*
 * Builds what a screen needs to have the camera app write a photo into this app's files: a new
 * file path in the app's external pictures folder, and an ACTION_IMAGE_CAPTURE intent pointing at
 * that file through a content URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huawei.netopen.common.utils.FormatTimeUtil;

import java.io.File;

/**
 * Taking a picture with the camera app into a file of this app.
 */
public final class CameraHelper {
    private CameraHelper() {
    }

    /**
     * @return a new file for a picture, in the app's pictures folder
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + FormatTimeUtil.getFileTime() + ".jpg");
    }

    /**
     * @return the camera intent that writes the picture into file (or, for a null file, returns a
     *     thumbnail only)
     */
    public static Intent takePictureIntent(File file, Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (file != null) {
            // The authority is the package name plus .fileprovider, so a FileProvider must be
            // declared with that authority and a path covering the pictures folder, or
            // getUriForFile throws IllegalArgumentException.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }
}
