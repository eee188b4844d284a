package com.sankuai.titans.result.v4;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * A view-less fragment that asks for permissions or starts an activity for a result, and hands
 * the answer to its subclass.
 */
public abstract class GetResultFragmentV4 extends Fragment {

    /**
     * Asks the system for the given permissions.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            handleActivityResult(data);
        } else {
            handleActivityCancel();
        }
    }

    /**
     * The answer to {@link #requestPermission(String[], int)}.
     */
    protected void handlePermissionResult(String[] permissions, int[] grantResults) {
    }

    /**
     * The data of an activity that finished with a result.
     */
    protected void handleActivityResult(Intent data) {
    }

    /**
     * The started activity finished without a result.
     */
    protected void handleActivityCancel() {
    }
}
