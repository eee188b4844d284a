/*
 * Finishes at once when there is no "key" extra; otherwise, on resume, reports the overlay
 * permission result for that key, starting the request flow first if it is not granted and judging
 * the outcome on the next resume.
 */
package com.sankuai.mtrasdk.permission;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sankuai.mtrasdk.MtraLogger;

/**
 * 检查悬浮窗权限，未授权时发起请求，并在返回后回调结果。
 */
public class PermissionCheckActivity extends AppCompatActivity {

    private String permissionKey;

    /**
     * True between starting the request and the next onResume, so the returning resume reads the
     * permission instead of asking again.
     */
    private boolean awaitingSettings = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("key")) {
            permissionKey = getIntent().getStringExtra("key");
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingSettings) {
            awaitingSettings = false;
            finishWithResult(PermissionUtil.hasAlertPermission(this));
        } else {
            checkOrRequestPermission();
        }
    }

    private void checkOrRequestPermission() {
        if (PermissionUtil.hasAlertPermission(this)) {
            finishWithResult(true);
            return;
        }
        try {
            PermissionRequester.getInstance().requestAlertPermission(getApplicationContext(), null);
            awaitingSettings = true;
        } catch (Throwable t) {
            MtraLogger.log("requestAlertPermission failed: " + t.getMessage());
            // A failed request counts as denied, so the listener for the key is still notified.
            finishWithResult(false);
        }
    }

    private void finishWithResult(boolean granted) {
        finish();
        if (granted) {
            PermissionUtil.notifyGranted(permissionKey);
        } else {
            PermissionUtil.notifyDenied(permissionKey);
        }
    }
}
