/*
 * Runs a permission request through the privacy guard and reports the outcome once through a
 * PermissionCallback. requestPermissionsWithCallback stores the callback and a set of platform
 * permission keys. It answers at once below Android M or when the guard already grants every
 * permission; otherwise it goes through showRationaleThenRequest, which may show a dialog before
 * requestPermissions. requestPermissions collects one result per permission, synchronously for
 * granted ones and through the guard's callback for the rest, and passes the full list to
 * handleRequestResults. A grant needs both the guard codes and the platform keys to pass,
 * lastErrorCode carries a failing guard code into onDenied, and the callback is cleared once it
 * has fired.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import unnamed.PermissionUtil;

public abstract class PermissionCheckActivity extends ImageToolbarActivity {

    public interface PermissionCallback {
        void onDenied(int errCode);

        void onGranted();
    }

    /**
     * Set per request and cleared after onGranted or onDenied fires, so each request reports at
     * most once.
     */
    private PermissionCallback callback;
    /**
     * Platform permission names that isAllPermissionsGranted checks on top of the guard's
     * permission names.
     */
    private String[] keys = new String[0];
    /**
     * Reset to 2 at the start of each request, then overwritten by whichever check last sees a
     * non-granted code.
     */
    private int lastErrorCode = 2;

    private void requestPermissions(final String[] permissions, final String clientId) {
        if (permissions == null || permissions.length <= 0) {
            return;
        }

        // Shared by the loop and the async callbacks; handleRequestResults runs only when the list
        // holds one entry per permission. Take two permissions where the first is granted and the
        // second is not: the first adds its code (size 1), the second is requested, and its
        // callback adds the second entry (size 2) and triggers the handling.
        final List<Integer> results = new ArrayList<>();
        final int resultCount = permissions.length;
        for (String permission : permissions) {
            int checkResult = Privacy.createPermissionGuard().checkPermission(this, permission, clientId);
            if (isGranted(checkResult)) {
                results.add(checkResult);
                // Reached with a full list only when every permission was granted synchronously;
                // otherwise the last async callback triggers the handling.
                if (results.size() == resultCount) {
                    handleRequestResults(results, permissions, clientId);
                }
                continue;
            }
            // The pre-request code is kept so onDenied can report it if the later result is not a
            // grant.
            lastErrorCode = checkResult;
            Privacy.createPermissionGuard().requestPermission(this, permission, clientId, new unnamed.PermissionCallback() {
                @Override
                public void onResult(String permission, int result) {
                    results.add(result);
                    if (results.size() == resultCount) {
                        handleRequestResults(results, permissions, clientId);
                    }
                }
            });
        }
    }

    private void handleRequestResults(List<Integer> results, String[] permissions, String clientId) {
        if (allGranted(results)) {
            if (callback != null) {
                // Granted guard results are not enough: the guard is asked again for every
                // permission, and the platform keys must also pass checkPermissionState.
                if (checkAllGranted(clientId, permissions) && isAllPermissionsGranted(keys)) {
                    callback.onGranted();
                } else {
                    callback.onDenied(lastErrorCode);
                }
                callback = null;
            }
        } else if (callback != null) {
            callback.onDenied(lastErrorCode);
            callback = null;
        }
    }

    private void showRationaleThenRequest(String msg, final String[] permissions, final String clientId) {
        boolean shouldShowRationale = shouldShowRationale(permissions, clientId);
        // The dialog appears only if at least one permission checks as -7. It cannot be cancelled,
        // so its button, which starts the request, is the only way on.
        if (shouldShowRationale) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PermissionCheckActivity.this)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton(R.string.np_dialog_positive,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(permissions, clientId);
                                }
                            });
            builder.show();

        } else {
            requestPermissions(permissions, clientId);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Stops at the first non-granted permission and records its code; unlike checkAllGranted, it
     * does not check the remaining permissions.
     */
    private boolean hasAllPermissions(@NonNull String[] permissions, String clientId) {
        boolean result = true;
        for (String permission : permissions) {
            int checkResult = Privacy.createPermissionGuard().checkPermission(this, permission, clientId);
            if (!isGranted(checkResult)) {
                result = false;
                lastErrorCode = checkResult;
                break;
            }
        }
        return result;
    }

    private boolean shouldShowRationale(final String[] permissions, String clientId) {
        boolean deniedOnce = false;
        for (String permission : permissions) {
            if (Privacy.createPermissionGuard().checkPermission(this, permission, clientId) == -7) {
                deniedOnce = true;
                break;
            }
        }
        return deniedOnce;
    }

    /**
     * Checks every permission without stopping, so lastErrorCode ends as the code of the last
     * failing one; an empty array returns true.
     */
    protected boolean checkAllGranted(String clientId, @NonNull String... permissions) {
        boolean result = true;
        for (String permission : permissions) {
            int checkResult = Privacy.createPermissionGuard().checkPermission(this, permission, clientId);
            boolean granted = isGranted(checkResult);
            if (!granted) {
                lastErrorCode = checkResult;
            }
            result = result && granted;
        }
        return result;
    }

    /**
     * The positive-slot button only dismisses, while the negative-slot button dismisses and opens
     * this app's settings page; both go through dismiss, so listener runs either way.
     */
    protected void showPermissionDialog(int title, int msg, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionCheckActivity.this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.np_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.np_permission_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openAppSettings();
                    }
                })
                .setOnDismissListener(listener);
        builder.show();
    }

    /**
     * The privacy SDK reports a granted permission with a positive code.
     */
    private static boolean isGranted(int code) {
        return code > 0;
    }

    public boolean allGranted(List<Integer> results) {
        // A null or empty list counts as not granted.
        if (results == null || results.size() < 1) {
            return false;
        }
        for (int i : results) {
            if (!isGranted(i)) {
                lastErrorCode = i;
                return false;
            }
        }
        return true;
    }

    protected void requestPermissionsWithCallback(@NonNull String msg,
                                                  String clientId,
                                                  final String[] permissions,
                                                  PermissionCallback callback,
                                                  String... keys) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        this.callback = callback;
        this.keys = keys;
        lastErrorCode = 2;
        // Below Android M the guard check is skipped and the answer rests on
        // isAllPermissionsGranted alone.
        final boolean needCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!needCheck || hasAllPermissions(permissions, clientId)) {
            if (this.callback != null) {
                if (isAllPermissionsGranted(keys)) {
                    this.callback.onGranted();
                } else {
                    this.callback.onDenied(lastErrorCode);
                }
                this.callback = null;
            }
        } else {
            showRationaleThenRequest(msg, permissions, clientId);
        }
    }

    // Returns 0 when granted, -1 when the permission is denied, -2 when its app op is not allowed.
    protected int checkPermissionState(@NonNull String permission) {
        // Checks the permission for this process's own pid and uid.
        int onCheckPermission = checkPermission(permission, Process.myPid(), Process.myUid());
        if (onCheckPermission == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // A permission with no group mapping is decided by the runtime check alone; otherwise the
        // group's app op must also be MODE_ALLOWED.
        String group = PermissionUtil.getPermissionGroup(permission);
        if (group == null) {
            return 0;
        }
        int state = PermissionUtil.checkOp(this, group, getPackageName());
        return state != AppOpsManager.MODE_ALLOWED ? -2 : 0;
    }

    protected boolean isAllPermissionsGranted(@NonNull String... keys) {
        boolean result = true;
        for (String key : keys) {
            // The && short-circuits, so once one key fails the rest are not checked; an empty keys
            // array yields true.
            result = result && (checkPermissionState(key) == 0);
        }
        return result;
    }
}
