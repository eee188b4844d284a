package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission check of the account pages' photo steps: the privacy names they pass ("Camera",
 * "Storage") stand for the Android permissions behind them. When every one is held the callback
 * hears true at once; otherwise the missing ones are requested from the system and the callback
 * hears each missing permission, then false (the page asks again on the next tap).
 */
public class PermissionHelper2 {

    private static final PermissionHelper2 INSTANCE = new PermissionHelper2();

    /**
     * Receives the outcome of one check.
     */
    public interface PermissionCallback {

        /** True when every asked permission is held. */
        void onResult(boolean granted);

        /** One permission that is not held, and whether the system will no longer ask for it. */
        void onPermissionChecked(String permission, boolean never);
    }

    public static PermissionHelper2 getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the named permissions for the activity; the token names the caller to the privacy
     * guard and is not needed for the check itself.
     */
    public void requestPermissions(Activity activity, String token, PermissionCallback callback, String... names) {
        if (activity == null || callback == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            for (String permission : toAndroid(name)) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                        && !missing.contains(permission)) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        for (String permission : missing) {
            callback.onPermissionChecked(permission, !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        callback.onResult(false);
    }

    private static String[] toAndroid(String name) {
        if ("Camera".equals(name)) {
            return new String[]{Manifest.permission.CAMERA};
        }
        if ("Storage".equals(name)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{name};
    }
}
