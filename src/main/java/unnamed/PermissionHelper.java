/*
 * Keeps one instance that turns permission codes into Android permissions, asks only for those not
 * yet granted, and stores the callback under a new request code. The activity must pass its
 * permission result to handleResult, which looks up and removes that callback and runs it only if
 * every permission asked for is granted by then.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for the permissions behind the app's permission codes (1 camera, 2 pictures) and runs the
 * caller's callback once all are granted.
 */
public final class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * Callbacks waiting for the user's answer, by request code; each is removed when its answer
     * arrives, granted or not.
     */
    private final Map<Integer, PermissionCallback> pending = new HashMap<>();

    private int nextRequestCode = 1;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Runs callback at once when the permissions are granted; otherwise asks for them, and
     * handleResult runs it when the user grants them.
     */
    public void request(Activity activity, int[] codes, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (int code : codes) {
            String permission = permission(code);
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all are already granted, no request code is used and the callback runs before
        // request returns.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Called from the activity's onRequestPermissionsResult: runs the waiting callback when every
     * asked permission is now granted.
     */
    public void handleResult(int requestCode, String[] permissions, Activity activity) {
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        for (String permission : permissions) {
            // Grant state is read afresh rather than from a result array, and a single denial ends
            // here: the callback has already been removed, so it never runs for this request.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onGranted();
    }

    private static String permission(int code) {
        // Any code but 1 maps to picture access: READ_MEDIA_IMAGES from Android 13 (TIRAMISU),
        // READ_EXTERNAL_STORAGE before.
        if (code == 1) {
            return Manifest.permission.CAMERA;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
            : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Told when the asked permissions are granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }
}
