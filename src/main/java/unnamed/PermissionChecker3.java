/*
 * Routes permission checks and requests to the permission guard from
 * Privacy.createPermissionGuard, obtained again on every call. Names containing
 * "android.permission" are first translated to guard feature names by toFeatureName; any other
 * string goes to the guard unchanged. The guard's integer code is read two ways: a code above zero
 * means granted, and exactly -7 selects the denied branch used by isPermissionDenied and
 * selectRationale. Asynchronous results for translated names are wrapped so callers get back the
 * Android name they passed in.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.Privacy;

/**
 * Checks and requests permissions through the privacy permission guard,
 * mapping Android permission names to privacy feature names.
 */
public class PermissionChecker3 {
    /**
     * Returns the guard's raw code; for example CAMERA is checked under the feature name "Camera",
     * while a name without "android.permission" is checked as written.
     */
    public static int checkPermissionCode(@NonNull Context context, @NonNull String permission, String formForLxPv4) {
        if (isAndroidPermission(permission)) {
            return Privacy.createPermissionGuard().checkPermission(context, toFeatureName(permission), formForLxPv4);
        } else {
            return Privacy.createPermissionGuard().checkPermission(context, permission, formForLxPv4);
        }
    }

    public static void checkPermissionAsync(@NonNull Context context, @NonNull String permission, String formForLxPv4, PermissionCallback callback) {
        if (isAndroidPermission(permission)) {
            // The wrapper drops the name s reported by the guard, reports the caller's original
            // permission with the guard's code, and tolerates a null callback.
            Privacy.createPermissionGuard().checkPermissionAsync(context, toFeatureName(permission), formForLxPv4, new PermissionCallback() {
                @Override
                public void onResult(String s, int i) {
                    if (callback != null) {
                        callback.onResult(permission, i);
                    }
                }
            });
        } else {
            // Here the caller's callback goes to the guard as is, so the name it receives is
            // whatever the guard reports.
            Privacy.createPermissionGuard().checkPermissionAsync(context, permission, formForLxPv4, callback);
        }
    }

    /**
     * Picks which text to show: rationaleContentForTip when the check returns -7, content for
     * every other code, granted ones included; both branches log the permission, the chosen text
     * and the code.
     */
    public static String selectRationale(@NonNull Context context, @NonNull String permission, String formForLxPv4, String rationaleContentForTip, String content) {
        String result;
        int code = checkPermissionCode(context, permission, formForLxPv4);
        if (code == -7) {
            result = rationaleContentForTip;
            AppLogger3.info("[MRNPermissionChecker@shouldShowRequestPermissionRationale]", "permission: " + permission + " " + rationaleContentForTip + ",code: " + code);
        } else {
            result = content;
            AppLogger3.info("[MRNPermissionChecker@shouldShowRequestPermissionRationale]", "permission: " + permission + " " + content + ",code: " + code);
        }
        return result;
    }

    public static void requestPermission(@NonNull Activity activity, String permission, String formForLxPv4, PermissionCallback callback) {
        if (isAndroidPermission(permission)) {
            String featureName = toFeatureName(permission);

            // Same wrapping as in checkPermissionAsync, so the callback sees the Android name
            // rather than featureName.
            Privacy.createPermissionGuard().requestPermission(activity, featureName, formForLxPv4, new PermissionCallback() {
                @Override
                public void onResult(String s, int i) {
                    if (callback != null) {
                        callback.onResult(permission, i);
                    }
                }
            });
        } else {
            // permission has no @NonNull here; a null value fails isAndroidPermission and reaches
            // the guard untranslated.
            Privacy.createPermissionGuard().requestPermission(activity, permission, formForLxPv4, callback);
        }
    }

    /**
     * Only codes above zero count as granted, so zero and every negative code, -7 included, give
     * false.
     */
    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission, String formForLxPv4) {
        int code = checkPermissionCode(context, permission, formForLxPv4);
        return isPositiveCode(code);
    }

    public static int getPermissionStatus(@NonNull Context context, @NonNull String permission, String formForLxPv4) {
        return checkPermissionCode(context, permission, formForLxPv4);
    }

    private static boolean isAndroidPermission(String permission) {
        // Matches by substring, so any string containing "android.permission" is translated, even
        // when toFeatureName has no case for it.
        if (permission != null && permission.contains("android.permission")) {
            return true;
        }
        return false;
    }

    public static boolean isPositiveCode(int code) {
        return code > 0;
    }

    /**
     * Permissions without a case fall to default and return the empty string, which the callers
     * pass on to the guard unchanged.
     */
    private static String toFeatureName(String permission) {
        String featureName = "";
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                featureName = "Contacts.read";
                break;
            case Manifest.permission.WRITE_CONTACTS:
                featureName = "Contacts.write";
                break;
            case Manifest.permission.READ_CALENDAR:
                featureName = "Calendar.read";
                break;
            case Manifest.permission.WRITE_CALENDAR:
                featureName = "Calendar.write";
                break;
            case Manifest.permission.BODY_SENSORS:
                featureName = "NotImplement";
                break;
            case Manifest.permission.CAMERA:
                featureName = "Camera";
                break;
            case Manifest.permission.RECORD_AUDIO:
                featureName = "Microphone";
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                featureName = "Locate.continuous";
                break;
            // Coarse and fine location share one feature name, so both are checked and requested
            // as the same feature.
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                featureName = "Locate.once";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                featureName = "Phone.read";
                break;
            case Manifest.permission.CALL_PHONE:
                featureName = "Phone.call";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                featureName = "Storage.read";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                featureName = "Storage.write";
                break;
            case Manifest.permission.BLUETOOTH:
                featureName = "BlueTooth";
                break;
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                featureName = "BlueTooth.advertise";
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                featureName = "BlueTooth.connect";
                break;
            case Manifest.permission.BLUETOOTH_ADMIN:
                featureName = "BlueTooth.admin";
                break;
            case Manifest.permission.BLUETOOTH_SCAN:
                featureName = "BlueTooth.scan";
                break;
            case Manifest.permission.ACCESS_MEDIA_LOCATION:
                featureName = "Media.Location";
                break;
            default:
                break;
        }
        return featureName;
    }

    /**
     * True only for the exact code -7; a code of 0 or any other negative code is reported by
     * neither this method nor isPermissionGranted.
     */
    public static boolean isPermissionDenied(@NonNull Context context, @NonNull String permission, String formForLxPv4) {
        int code = checkPermissionCode(context, permission, formForLxPv4);
        return code == -7;
    }
}
