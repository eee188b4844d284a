/*
 * Requests the permissions named in the launching intent and reports one combined result through
 * OverlayPermissionHelper under the intent's key, then finishes. The first onResume asks for the
 * still-denied runtime permissions. The overlay-drawing permission is split out of that dialog and
 * requested afterwards through OverlayPermission. After that request, a delayed flag makes the
 * next onResume check canDrawOverlays and report the final result.
 */
package com.sankuai.meituan.ostoolbox.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppLogger6;
import unnamed.OverlayPermission;
import unnamed.OverlayPermissionHelper;

public class PermissionCheckActivity extends AppCompatActivity {

    /**
     * Passed back with notifyGranted or notifyDenied.
     */
    private String requestKey;
    private String[] permissions;
    /**
     * Set 200 ms after the overlay request is sent; only an onResume after that point checks and
     * reports the overlay result.
     */
    private boolean waitingForOverlay = false;
    /**
     * Ensures the runtime request starts only on the first resume, not again when the activity
     * resumes after the permission dialog.
     */
    private boolean firstResume = true;


    /**
     * finish does not stop execution, so the notification below still runs after it.
     */
    private void finishWithResult(boolean granted) {
        finish();
        if (granted) {
            OverlayPermissionHelper.notifyGranted(requestKey);
        } else {
            OverlayPermissionHelper.notifyDenied(requestKey);
        }
    }

    private void requestOverlayPermission() {
        if (OverlayPermissionHelper.canDrawOverlays(this)) {
            finishWithResult(true);
        } else {
            try {
                OverlayPermission.getInstance().requestPermission(
                        this.getApplicationContext(), null);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitingForOverlay = true;
                    }
                }, 200L);
            } catch (Throwable e) {
                AppLogger6.info("requestAlertPermission failed: " + e.getMessage());
                finishWithResult(false);
            }
        }
    }

    private void requestRuntimePermissions() {
        // Only permissions not yet granted are requested.
        String[] permissions = OverlayPermissionHelper.getDeniedPermissions(this, this.permissions);
        List<String> permList = new ArrayList<>();
        Collections.addAll(permList, permissions);

        boolean needIgnore = permList.contains(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (needIgnore) {
            permList.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
        // When the overlay permission is the only one denied, the runtime dialog is skipped and
        // the overlay request starts at once. Otherwise the other permissions are asked first, and
        // onRequestPermissionsResult moves on to the overlay.
        if (permList.isEmpty() && needIgnore) {
            requestOverlayPermission();
        } else {
            // Request code 3 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(PermissionCheckActivity.this, permList.toArray(new String[0]), 3);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key extra there is nobody to report to, so the activity just closes.
        if (getIntent() != null && getIntent().hasExtra("key")) {
            requestKey = getIntent().getStringExtra("key");
            permissions = getIntent().getStringArrayExtra("permissions");
            // A missing or empty permission list counts as granted.
            if (permissions == null || permissions.length == 0) {
                finishWithResult(true);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            System.out.println("grantPermissionResults:" + Arrays.toString(permissions) +
                    "=" + Arrays.toString(grantResults));
            List<String> permissionList = Arrays.asList(this.permissions);
            boolean granted = true;
            // A single denied entry makes the whole request fail.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            // The check uses the original intent list, not the denied subset. So the overlay step
            // runs whenever the overlay permission was requested and every runtime permission was
            // granted, and requestOverlayPermission reports success at once if overlays are
            // already allowed.
            if (!permissionList.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                //request for other permission than SYSTEM_ALERT_WINDOW
                finishWithResult(granted);
            } else if (!granted) {
                finishWithResult(false);
            } else {
                //request for SYSTEM_ALERT_WINDOW permission
                requestOverlayPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reporting, so a later resume does not report a second time.
        if (waitingForOverlay) {
            waitingForOverlay = false;
            boolean granted = OverlayPermissionHelper.canDrawOverlays(this);
            finishWithResult(granted);
        } else {
            if (firstResume) {
                firstResume = false;
                requestRuntimePermissions();
            }
        }
    }
}
