/*
 * Checks whether the app may draw over other apps and opens a screen where that can be granted.
 * Below Android M it picks a path by ROM type; from M on it uses app-ops and the system overlay
 * settings. hasPermission and requestPermission try ROM types in the same order, so a device is
 * checked and requested through the same branch. Every request goes through runWithCallback, which
 * reports success at once, so the settings screen opens before the request call returns.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

public class OverlayPermission {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static OverlayPermission instance;

    /**
     * Called only from requestPermission on M and above, so the else-if always holds when the
     * first branch does not. ROM E on exactly M takes its own path here, matching the same case in
     * checkOverlayPermission.
     */
    private void requestWithCallback(Context context, final String permission) {
        if (isCustomRomE() && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            requestPermissionForE(context, permission);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            runWithCallback(context, new PermissionCallback() {
                @Override
                public void onResult(boolean permitted) {
                    if (permitted) {
                        openOverlaySettings(context, permission);
                    }
                }
            });
        }
    }

    /**
     * Starts the system overlay-permission screen. NEW_TASK is needed because context may not be
     * an Activity. Any failure is printed and rethrown as ActivityNotFoundException with message
     * SYSTEM_ALERT_WINDOW, which is the same type requestPermission throws for an unmatched ROM.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void openOverlaySettings(Context context, String permission) {
        System.out.println("check float perm");
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package: URI points the screen at this app instead of the full app list.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ActivityNotFoundException("SYSTEM_ALERT_WINDOW");
        }
    }

    /**
     * Reads the overlay op mode from AppOpsManager. MODE_DEFAULT means no explicit choice was
     * stored, so it defers to Settings.canDrawOverlays. Any other mode is granted only for ALLOWED
     * or 4; MODE_IGNORED, for example, gives false.
     */
    private boolean checkOverlayPermission(Context context) {
        if (isCustomRomE() && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return checkOverlayForE(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_DEFAULT) {
                    return Settings.canDrawOverlays(context);
                }
                System.out.println("alert permission mode: " + mode);
                // 4 is AppOpsManager.MODE_FOREGROUND
                return (mode == AppOpsManager.MODE_ALLOWED) || (mode == 4);
            } catch (Throwable e) {
                System.out.println(e.getMessage());
                try {
                    return Settings.canDrawOverlays(context);
                } catch (Throwable e2) {
                    System.out.println(e2.getMessage());
                    return true;
                }
            }
        }
        // Below M nothing is checked here and the result is true; hasPermission never calls this
        // for those versions.
        return true;
    }

    public static OverlayPermission getInstance() {
        if (instance == null) {
            instance = new OverlayPermission();
        }
        return instance;
    }

    /**
     * Below M, the first matching ROM wins, tried in the order F, E, D and then the four
     * manufacturer checks, and its settings page is opened. With no match it throws. From M on it
     * delegates to requestWithCallback.
     */
    public void requestPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isCustomRomF()) {
                requestPermissionForF(context);
            } else if (isCustomRomE()) {
                requestPermissionForE(context, permission);
            } else if (isCustomRomD()) {
                requestPermissionForD(context);
            } else if (isQikuRom()) {
                requestPermissionForQiku(context);
            } else if (isOppoRom()) {
                requestPermissionForOppo(context);
            } else if (isVivoRom()) {
                requestPermissionForVivo(context);
            } else if (isSmartisanRom()) {
                requestPermissionForSmartisan(context);
            } else {
                throw new ActivityNotFoundException("SYSTEM_ALERT_WINDOW");
            }
        } else {
            requestWithCallback(context, permission);
        }
    }

    /**
     * Follows requestPermission's branch order. Every checkOverlayFor helper returns
     * PermissionUtils.canDrawOverlays, so below M the result is the same whichever ROM matches. An
     * unmatched device gets that result too instead of an exception.
     */
    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isCustomRomF()) {
                return checkOverlayForF(context);
            } else if (isCustomRomE()) {
                return checkOverlayForE(context);
            } else if (isCustomRomD()) {
                return checkOverlayForD(context);
            } else if (isQikuRom()) {
                return checkOverlayForQiku(context);
            } else if (isOppoRom()) {
                return checkOverlayForOppo(context);
            } else if (isVivoRom()) {
                return checkOverlayForVivo(context);
            } else if (isSmartisanRom()) {
                return checkOverlayForSmartisan(context);
            }
            return PermissionUtils.canDrawOverlays(context);
        } else {
            return checkOverlayPermission(context);
        }
    }

    private void requestPermissionForVivo(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    VivoPermissions.openPermissionSettings(context);
                }
            }
        });
    }

    private boolean checkOverlayForVivo(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    private void requestPermissionForQiku(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    QikuPermissions.openPermissionSettings(context);
                }
            }
        });
    }

    /**
     * String.contains is case-sensitive, so the manufacturer must contain this exact mixed-case
     * text. The other manufacturer checks look for lowercase text.
     */
    private boolean isQikuRom() {
        return Build.MANUFACTURER.contains("QiKU");
    }

    /**
     * RomChecker decides the D, E and F cases; this class only fixes the order in which they are
     * tried.
     */
    private boolean isCustomRomD() {
        return RomChecker.isCustomRomD();
    }

    private boolean isCustomRomE() {
        return RomChecker.isCustomRomE();
    }

    private boolean isCustomRomF() {
        return RomChecker.isCustomRomF();
    }

    private boolean isOppoRom() {
        return Build.MANUFACTURER.contains("oppo");
    }

    private boolean isSmartisanRom() {
        return Build.MANUFACTURER.contains("smartisa");
    }

    private boolean isVivoRom() {
        return Build.MANUFACTURER.contains("vivo");
    }

    private boolean checkOverlayForD(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    private void requestPermissionForD(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    PermissionsD.openPermissionSettings(context);
                }
            }
        });
    }

    private boolean checkOverlayForE(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    /**
     * Used both on the pre-M path and on exactly M. It is the only per-ROM request helper that
     * forwards the permission string to its settings opener.
     */
    private void requestPermissionForE(final Context context, final String permission) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    PermissionsE.openPermissionSettings(context, permission);
                }
            }
        });
    }

    private boolean checkOverlayForF(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    private void requestPermissionForF(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    PermissionsF.openPermissionSettings(context);
                }
            }
        });
    }

    private void requestPermissionForOppo(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    OppoPermissions.openPermissionSettings(context);
                }
            }
        });
    }

    private boolean checkOverlayForOppo(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    private boolean checkOverlayForQiku(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    // Runs the callback at once with a positive result.
    private void runWithCallback(Context context, PermissionCallback callback) {
        callback.onResult(true);
    }

    private void requestPermissionForSmartisan(Context context) {
        runWithCallback(context, new PermissionCallback() {
            @Override
            public void onResult(boolean permitted) {
                if (permitted) {
                    SmartisanPermissions.openPermissionSettings(context);
                }
            }
        });
    }

    private boolean checkOverlayForSmartisan(Context context) {
        return PermissionUtils.canDrawOverlays(context);
    }

    /**
     * runWithCallback always passes true, so the settings call inside every implementation runs.
     */
    private interface PermissionCallback {

        void onResult(boolean permitted);
    }
}
