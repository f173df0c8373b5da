/*
 * Keeps one pending callback per permission type between requestPermission and the activity's
 * result. The type serves both as the index into PERMISSIONS and as the request code, so only type
 * 0 exists, and any other type throws on the array lookup.
 */
package base.lib.core.common.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions by type (0 = location). A request that is already granted calls back at
 * once; otherwise the system asks, and the activity hands the result back through
 * onRequestPermissionsResult, which checks the grants itself.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * One row per type; a row may list several permissions, and all of them must be granted.
     */
    private static final String[][] PERMISSIONS = {{Manifest.permission.ACCESS_FINE_LOCATION}};

    /**
     * A second request of the same type before its result replaces the first callback, and that
     * first callback is never called.
     */
    private final Map<Integer, PermissionCallback> pending = new HashMap<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The outcome of a request.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public void requestPermission(Activity activity, int type, PermissionCallback callback) {
        if (isGranted(activity, PERMISSIONS[type])) {
            callback.onGranted();
            return;
        }
        pending.put(type, callback);
        ActivityCompat.requestPermissions(activity, PERMISSIONS[type], type);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, Activity activity) {
        // Removing the callback first makes a repeated or unknown request code a no-op.
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        // Grants are read again from the activity, so onDenied follows whenever any permission in
        // the row is still missing.
        if (isGranted(activity, PERMISSIONS[requestCode])) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
