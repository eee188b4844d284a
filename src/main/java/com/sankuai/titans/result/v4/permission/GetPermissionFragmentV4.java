/*
 * Headless fragment that turns permission grant results into one callback. requestPermission
 * stores the callback and then uses the inherited request method; handlePermissionResult reports
 * false with a result code on empty results or on the first denied permission, otherwise true with
 * code 2.
 */
package com.sankuai.titans.result.v4.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.PermissionResultCode;
import com.sankuai.titans.result.v4.GetResultFragmentV4;

public class GetPermissionFragmentV4 extends GetResultFragmentV4  {

    private IRequestPermissionCallback mCallback;

    @Override
    protected void handlePermissionResult(String[] permissions, int[] grantResults) {
        // Empty permission or result arrays are reported as a failure with code -4.
        if (permissions.length == 0 || grantResults.length == 0) {
            if (mCallback != null) {
                mCallback.onResult(false, PermissionResultCode.getResultCode(-4));
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Only the first denied permission is reported; with a null callback the loop has no
            // effect and the last check below is skipped too.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && mCallback != null) {
                String permission = permissions[i];
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
                // Code -7 when the system says a rationale should be shown for this permission,
                // otherwise -4.
                mCallback.onResult(false, PermissionResultCode.getResultCode(rationale ? -7 : -4));
                return;
            }
        }
        if (mCallback != null) {
            mCallback.onResult(true, PermissionResultCode.getResultCode(2));
        }
    }

    public void requestPermission(String[] permissions, int requestCode, IRequestPermissionCallback callback) {
        // Stored before the request so the result handler can reach it; each call replaces the
        // previous callback.
        mCallback = callback;
        requestPermission(permissions, requestCode);
    }

}
