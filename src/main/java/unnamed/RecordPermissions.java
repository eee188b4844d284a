package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The permissions a video recording needs: camera, microphone and storage. Each check says whether
 * the permission is granted and, when it is not and the caller asks, requests it.
 */
public final class RecordPermissions {

    private static final int REQUEST_CODE = 0x3c1;

    private RecordPermissions() {
    }

    public static boolean checkCamera(Activity activity, boolean request) {
        return check(activity, Manifest.permission.CAMERA, request);
    }

    public static boolean checkMicrophone(Activity activity, boolean request) {
        return check(activity, Manifest.permission.RECORD_AUDIO, request);
    }

    public static boolean checkStorage(Activity activity, boolean request) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, request);
    }

    private static boolean check(Activity activity, String permission, boolean request) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
        return false;
    }
}
