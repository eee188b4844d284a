/*
 * Entry point that validates a permission request and forwards it to the single
 * GetPermissionFragmentV4 attached to the activity, which reports through the callback.
 */
package com.sankuai.titans.result.v4.permission;

import android.support.v4.app.FragmentActivity;

import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.v4.GetResultV4;

public class TitansPermissionV4 extends GetResultV4<GetPermissionFragmentV4> {

    public TitansPermissionV4(FragmentActivity activity) {
        super(activity);
    }

    public void requestPermission(String[] permissions, int requestCode, IRequestPermissionCallback callback) {
        // Null or empty arrays answer at once with false and 0 and attach no fragment; the
        // callback is used unchecked here.
        if (permissions == null || permissions.length == 0) {
            callback.onResult(false, 0);
        } else {
            getFragment().requestPermission(permissions, requestCode, callback);
        }
    }

    @Override
    protected GetPermissionFragmentV4 newFragment() {
        return new GetPermissionFragmentV4();
    }
}
