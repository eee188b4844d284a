package com.sankuai.titans.result;

import android.app.Activity;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.List;

/**
 * Checks and asks for privacy-scene permissions on behalf of a web page: each permission under
 * the page's scene token, through the privacy guard. The callback hears whether all are granted,
 * and the guard's code (the first refusal's, or the last grant's).
 */
public final class TitansPermissionUtil {

    private TitansPermissionUtil() {
    }

    /** Checks the permissions without asking. */
    public static void checkSelfPermission(Activity activity, List<String> permissions, String sceneToken, IRequestPermissionCallback callback) {
        IPermissionGuard guard = Privacy.createPermissionGuard();
        int code = 0;
        for (String permission : permissions) {
            code = guard.checkPermission(activity, permission, sceneToken);
            if (code <= 0) {
                callback.onResult(false, PermissionResultCode.getResultCode(code));
                return;
            }
        }
        callback.onResult(true, PermissionResultCode.getResultCode(code));
    }

    /** Asks for each permission not yet granted, one after the other. */
    public static void requestPermissions(Activity activity, List<String> permissions, String sceneToken, IRequestPermissionCallback callback) {
        request(Privacy.createPermissionGuard(), activity, permissions, 0, sceneToken, 0, callback);
    }

    private static void request(IPermissionGuard guard, Activity activity, List<String> permissions, int index,
                                String sceneToken, int lastCode, IRequestPermissionCallback callback) {
        if (index >= permissions.size()) {
            callback.onResult(true, PermissionResultCode.getResultCode(lastCode));
            return;
        }
        String permission = permissions.get(index);
        int code = guard.checkPermission(activity, permission, sceneToken);
        if (code > 0) {
            request(guard, activity, permissions, index + 1, sceneToken, code, callback);
            return;
        }
        guard.requestPermission(activity, permission, sceneToken, (p, result) -> {
            if (result > 0) {
                request(guard, activity, permissions, index + 1, sceneToken, result, callback);
            } else {
                callback.onResult(false, PermissionResultCode.getResultCode(result));
            }
        });
    }
}
