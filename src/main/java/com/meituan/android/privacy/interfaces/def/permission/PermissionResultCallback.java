package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;

import unnamed.PermissionCallback;

/**
 * What a permission request fragment reports to, and asks the system through.
 */
public interface PermissionResultCallback {

    /** Asks the system for {@code permissions} on behalf of {@code fragment}. */
    void requestPermissions(Fragment fragment, String[] permissions, int requestCode);

    /** Receives the system's answer before the fragment judges it. */
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Receives the outcome {@code code} (2 granted, negative otherwise) of the request for
     * {@code permissionId}; {@code timeoutState} is 1 when the answer took over 500 ms.
     */
    void onResult(Activity activity, String businessId, String permissionId, PermissionCallback callback,
                  int code, int timeoutState);
}
