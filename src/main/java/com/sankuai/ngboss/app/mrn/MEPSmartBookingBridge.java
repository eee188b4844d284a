/*
 * Exposes to React Native JavaScript the switch for the smart booking phone popup, along with
 * checks and a runtime request for the READ_PHONE_STATE and READ_CALL_LOG permissions. Synchronous
 * methods report availability, the effective enabled state and phone permission status.
 * setSmartBookingPhonePopupEnabledStd runs an ordered chain of checks and answers its callback
 * with a success flag and a reason string. A permission request stores its callback and activity
 * in two fields and asks the system under a fixed request code. The result arrives through
 * onRequestPermissionsResult, which clears those fields and invokes the stored callback, so only
 * one request can be outstanding at a time.
 */
package com.sankuai.ngboss.app.mrn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.ngboss.baselibrary.log.ELog;

import javax.annotation.Nonnull;

import unnamed.ColorCompat;
import unnamed.PermissionDispatcher;
import unnamed.SmartBookingPhonePopup;

/**
 * One module instance is both an activity event listener and a permission-result receiver, so this
 * object owns the pending-request state for its React context.
 */
@ReactModule(name = MEPSmartBookingBridge.NAME)
public class MEPSmartBookingBridge extends ReactContextBaseJavaModule
        implements ActivityEventListener, PermissionDispatcher.RequestPermissionsCallback {
    /**
     * JavaScript looks the module up by this string, so it must match the name used on the JS
     * side.
     */
    public static final String NAME = "MEPSmartBookingBridge";

    private static final String TAG = "SmartBookingPhonePopup";
    /**
     * onRequestPermissionsResult ignores results carrying any other code and returns false for
     * them.
     */
    private static final int PHONE_PERMISSION_REQUEST_CODE = 11073;
    /**
     * The reason strings below reach JavaScript as the second callback argument or as a
     * synchronous return value, so they are part of the contract with the JS side.
     */
    private static final String REASON_GRANTED = "granted";
    private static final String REASON_UNAVAILABLE = "unavailable";
    private static final String REASON_ENABLED = "enabled";
    private static final String REASON_ENABLE_FAILED = "enable_failed";
    private static final String REASON_DISABLED = "disabled";
    private static final String REASON_SMART_BOOKING_PERMISSION_MISSING = "smart_booking_permission_missing";
    private static final String REASON_SMART_BOOKING_PERMISSION_NOT_READY = "smart_booking_permission_not_ready";
    private static final String REASON_PHONE_PERMISSION_DENIED = "phone_permission_denied";
    private static final String REASON_PHONE_PERMISSION_PERMANENTLY_DENIED = "phone_permission_permanently_denied";
    private static final String REASON_READ_PHONE_STATE_PERMISSION_DENIED = "read_phone_state_permission_denied";
    private static final String REASON_READ_PHONE_STATE_PERMISSION_PERMANENTLY_DENIED =
            "read_phone_state_permission_permanently_denied";
    private static final String REASON_READ_CALL_LOG_PERMISSION_DENIED = "read_call_log_permission_denied";
    private static final String REASON_READ_CALL_LOG_PERMISSION_PERMANENTLY_DENIED =
            "read_call_log_permission_permanently_denied";
    private static final String REASON_ACTIVITY_NULL = "activity_null";
    private static final String REASON_REQUEST_IN_PROGRESS = "request_in_progress";
    /**
     * Order matters: hasAllPhonePermissions and getMissingPhonePermissionReason stop at the first
     * missing entry, so a device missing both permissions reports READ_PHONE_STATE. The result
     * handler also requires exactly this many grant results.
     */
    private static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG
    };

    /**
     * Non-null while a system permission dialog started by requestPhonePermissions is outstanding,
     * and it serves as the in-progress flag. It is set and cleared together with
     * pendingPermissionActivity.
     */
    private Callback pendingPermissionCallback;
    /**
     * This is the activity the request was made from. The result handler checks rationale against
     * it rather than against whatever activity is current by then.
     */
    private Activity pendingPermissionActivity;

    public MEPSmartBookingBridge(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        // The constructor registers this module with PermissionDispatcher, and
        // onCatalystInstanceDestroy removes that registration.
        PermissionDispatcher.register(this);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * Runs synchronously on the JS thread and returns the flag directly. bridgeVersion is only
     * logged.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSmartBookingPhonePopupAvailableStd(int bridgeVersion) {
        boolean available = SmartBookingPhonePopup.isAvailable();
        ELog.info(TAG, "bridge isSmartBookingPhonePopupAvailable available=" + available
                + ", bridgeVersion=" + bridgeVersion);
        return available;
    }

    /**
     * Returns the effective state, not the locally stored flag. Both values are logged, so any
     * mismatch shows up in the logs.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSmartBookingPhonePopupEnabledStd(int bridgeVersion) {
        boolean localEnabled = SmartBookingPhonePopup.isEnabled();
        boolean effectiveEnabled = SmartBookingPhonePopup.isEffectiveEnabled();
        ELog.info(TAG, "bridge isSmartBookingPhonePopupEnabled localEnabled=" + localEnabled
                + ", effectiveEnabled=" + effectiveEnabled
                + ", bridgeVersion=" + bridgeVersion);
        return effectiveEnabled;
    }

    /**
     * The callback receives (success, reason). Disabling always succeeds. Enabling passes through
     * the checks below in order and stops at the first failure. It never prompts for phone
     * permissions itself: when one is missing it reports which one and leaves the prompt to
     * requestPhonePermissionStd.
     */
    @ReactMethod
    public void setSmartBookingPhonePopupEnabledStd(
            int bridgeVersion,
            boolean enabled,
            Callback callback) {
        ELog.info(TAG, "bridge setEnabled requested=" + enabled
                + ", localBefore=" + SmartBookingPhonePopup.isEnabled()
                + ", effectiveBefore=" + SmartBookingPhonePopup.isEffectiveEnabled()
                + ", bridgeVersion=" + bridgeVersion
                + ", activity=" + formatActivity(getCurrentActivity()));
        // Turning the popup off needs no checks, so it is handled first and reports success true
        // with reason disabled.
        if (!enabled) {
            SmartBookingPhonePopup.setEnabled(false);
            ELog.info(TAG, "bridge setEnabled result success=true, reason=" + REASON_DISABLED
                    + ", localAfter=" + SmartBookingPhonePopup.isEnabled()
                    + ", effectiveAfter=" + SmartBookingPhonePopup.isEffectiveEnabled());
            callback.invoke(true, REASON_DISABLED);
            return;
        }

        // Most failed prerequisites below also force the stored flag off, so a previously enabled
        // popup is switched off once a prerequisite is lost.
        if (!SmartBookingPhonePopup.isAvailable()) {
            ELog.t(TAG, "bridge setEnabled failed, unavailable");
            SmartBookingPhonePopup.setEnabled(false);
            callback.invoke(false, REASON_UNAVAILABLE);
            return;
        }
        // Not ready is handled differently from missing: the stored flag is left unchanged and
        // refreshListening is called instead of setEnabled(false).
        if (!SmartBookingPhonePopup.isSmartBookingPermissionReady()) {
            ELog.t(TAG, "bridge setEnabled failed, smart booking permission not ready");
            SmartBookingPhonePopup.refreshListening();
            callback.invoke(false, REASON_SMART_BOOKING_PERMISSION_NOT_READY);
            return;
        }
        if (!SmartBookingPhonePopup.hasSmartBookingPermission()) {
            ELog.t(TAG, "bridge setEnabled failed, smart booking permission missing");
            SmartBookingPhonePopup.setEnabled(false);
            callback.invoke(false, REASON_SMART_BOOKING_PERMISSION_MISSING);
            return;
        }
        // A missing create permission reports the same reason string as a missing smart booking
        // permission, so the JS side cannot tell the two apart.
        if (!SmartBookingPhonePopup.hasCreatePermission()) {
            ELog.t(TAG, "bridge setEnabled failed, smart booking create permission missing");
            SmartBookingPhonePopup.setEnabled(false);
            callback.invoke(false, REASON_SMART_BOOKING_PERMISSION_MISSING);
            return;
        }

        // The phone permission checks need an activity. Without one, the popup is switched off and
        // activity_null is reported.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            ELog.t(TAG, "bridge setEnabled failed, activity is null");
            SmartBookingPhonePopup.setEnabled(false);
            callback.invoke(false, REASON_ACTIVITY_NULL);
            return;
        }

        // When both phone permissions are granted, any leftover pending request is stale. Dropping
        // it lets later requests proceed instead of being refused as in progress. The stored
        // callback is discarded without being invoked.
        if (hasAllPhonePermissions(activity)) {
            if (pendingPermissionCallback != null) {
                ELog.t(TAG, "bridge setEnabled clear stale pending permission callback");
                pendingPermissionCallback = null;
                pendingPermissionActivity = null;
            }
            ELog.info(TAG, "bridge setEnabled has phone permissions");
            SmartBookingPhonePopup.setEnabled(true);
            // Success is read back after the write. If setEnabled(true) did not take effect, the
            // caller gets false with enable_failed.
            boolean effectiveEnabled = SmartBookingPhonePopup.isEnabled();
            ELog.info(TAG, "bridge setEnabled result success=" + effectiveEnabled
                    + ", reason=" + (effectiveEnabled ? REASON_ENABLED : REASON_ENABLE_FAILED)
                    + ", localAfter=" + SmartBookingPhonePopup.isEnabled()
                    + ", effectiveAfter=" + SmartBookingPhonePopup.isEffectiveEnabled());
            callback.invoke(effectiveEnabled, effectiveEnabled ? REASON_ENABLED : REASON_ENABLE_FAILED);
            return;
        }

        // Unlike the missing-permission branch below, this path leaves the stored flag unchanged
        // and only answers request_in_progress.
        if (pendingPermissionCallback != null) {
            ELog.t(TAG, "bridge setEnabled failed, request in progress, pendingActivity="
                    + formatActivity(pendingPermissionActivity));
            callback.invoke(false, REASON_REQUEST_IN_PROGRESS);
            return;
        }

        ELog.t(TAG, "bridge setEnabled failed, phone permission missing");
        SmartBookingPhonePopup.setEnabled(false);
        // The reason names the first missing permission in PHONE_PERMISSIONS order. It is never a
        // permanently-denied variant, because no request result exists on this path.
        String missingReason = getMissingPhonePermissionReason(activity);
        ELog.info(TAG, "bridge setEnabled result success=false, reason=" + missingReason
                + ", localAfter=" + SmartBookingPhonePopup.isEnabled()
                + ", effectiveAfter=" + SmartBookingPhonePopup.isEffectiveEnabled());
        callback.invoke(false, missingReason);
    }

    /**
     * Returns false when there is no current activity, because hasAllPhonePermissions treats null
     * as not granted.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkPhonePermissionStd(int bridgeVersion) {
        Activity activity = getCurrentActivity();
        boolean granted = hasAllPhonePermissions(activity);
        ELog.info(TAG, "bridge checkPhonePermission granted=" + granted
                + ", activity=" + formatActivity(activity));
        return granted;
    }

    /**
     * Returns phone_permission_denied when the current activity is null.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getMissingPhonePermissionReasonStd(int bridgeVersion) {
        Activity activity = getCurrentActivity();
        String missingReason = getMissingPhonePermissionReason(activity);
        ELog.info(TAG, "bridge getMissingPhonePermissionReason reason=" + missingReason
                + ", activity=" + formatActivity(activity));
        return missingReason;
    }

    /**
     * The callback receives (granted, reason). It is answered at once when there is no activity,
     * when permissions are already granted (true, granted) or when another request is outstanding.
     * Otherwise it is stored and answered later from onRequestPermissionsResult.
     */
    @ReactMethod
    public void requestPhonePermissionStd(int bridgeVersion, Callback callback) {
        Activity activity = getCurrentActivity();
        ELog.info(TAG, "bridge request phone permission begin, activity=" + formatActivity(activity)
                + ", hasPending=" + (pendingPermissionCallback != null));
        if (activity == null) {
            ELog.t(TAG, "bridge request phone permission failed, activity is null");
            callback.invoke(false, REASON_ACTIVITY_NULL);
            return;
        }
        // This check comes before the in-progress test, so an already granted state takes priority
        // over a stale pending request and clears it.
        if (hasAllPhonePermissions(activity)) {
            if (pendingPermissionCallback != null) {
                ELog.t(TAG, "bridge request phone permission clear stale pending callback");
                pendingPermissionCallback = null;
                pendingPermissionActivity = null;
            }
            ELog.info(TAG, "bridge request phone permission skipped, already granted");
            callback.invoke(true, REASON_GRANTED);
            return;
        }
        if (pendingPermissionCallback != null) {
            ELog.t(TAG, "bridge request phone permission failed, request in progress, pendingActivity="
                    + formatActivity(pendingPermissionActivity));
            callback.invoke(false, REASON_REQUEST_IN_PROGRESS);
            return;
        }

        requestPhonePermissions(activity, callback);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        PermissionDispatcher.unregister(this);
        super.onCatalystInstanceDestroy();
    }

    /**
     * Permission results do not come through here; they arrive via onRequestPermissionsResult.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // no-op
    }

    @Override
    public void onNewIntent(Intent intent) {
        // no-op
    }

    /**
     * A null activity counts as not granted. Checks each entry in PHONE_PERMISSIONS order and
     * returns false at the first one that is not granted.
     */
    private boolean hasAllPhonePermissions(Activity activity) {
        if (activity == null) {
            ELog.info(TAG, "hasAllPhonePermissions=false, activity is null");
            return false;
        }
        for (String permission : PHONE_PERMISSIONS) {
            if (ColorCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ELog.info(TAG, "hasAllPhonePermissions=false, missing=" + permission);
                return false;
            }
        }
        ELog.info(TAG, "hasAllPhonePermissions=true");
        return true;
    }

    /**
     * This overwrites both pending fields, so callers rule out an outstanding request first. The
     * fields are set before the system call so that the result handler finds them whenever it
     * runs.
     */
    private void requestPhonePermissions(Activity activity, Callback callback) {
        pendingPermissionCallback = callback;
        pendingPermissionActivity = activity;
        String[] permissions = PHONE_PERMISSIONS;
        ELog.info(TAG, "bridge request system phone permissions, requestCode="
                + PHONE_PERMISSION_REQUEST_CODE
                + ", permissions=" + java.util.Arrays.toString(permissions)
                + ", activity=" + formatActivity(activity));
        ActivityCompat.requestPermissions(
                activity,
                permissions,
                PHONE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Uses only the current grant state, so it never reports a permanently-denied reason. It falls
     * back to phone_permission_denied for a null activity, and also when no permission is missing.
     */
    private String getMissingPhonePermissionReason(Activity activity) {
        if (activity == null) {
            return REASON_PHONE_PERMISSION_DENIED;
        }
        for (String permission : PHONE_PERMISSIONS) {
            if (ColorCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return getPermissionDeniedReason(permission, false);
            }
        }
        return REASON_PHONE_PERMISSION_DENIED;
    }

    /**
     * Reports the first non-granted result in order. A denied permission for which the system no
     * longer shows a rationale is treated as permanently denied. Example: permissions
     * [READ_PHONE_STATE, READ_CALL_LOG] with results [GRANTED, DENIED] give
     * read_call_log_permission_denied if a rationale is still shown, and
     * read_call_log_permission_permanently_denied if not.
     */
    private String getPhonePermissionDeniedReason(
            Activity activity,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        if (activity == null) {
            return REASON_PHONE_PERMISSION_DENIED;
        }
        // Uses the shorter of the two arrays. With empty arrays, as from an interrupted dialog,
        // the loop is skipped and the generic denied reason is returned.
        int count = Math.min(permissions.length, grantResults.length);
        for (int index = 0; index < count; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                ELog.info(TAG, "phone permission permanently denied, permission=" + permissions[index]);
                return getPermissionDeniedReason(permissions[index], true);
            }
            return getPermissionDeniedReason(permissions[index], false);
        }
        return REASON_PHONE_PERMISSION_DENIED;
    }

    /**
     * Maps a permission and the permanence flag to one of six reason strings. Permissions other
     * than the two phone ones fall back to the generic pair.
     */
    private String getPermissionDeniedReason(String permission, boolean permanentlyDenied) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return permanentlyDenied
                    ? REASON_READ_PHONE_STATE_PERMISSION_PERMANENTLY_DENIED
                    : REASON_READ_PHONE_STATE_PERMISSION_DENIED;
        }
        if (Manifest.permission.READ_CALL_LOG.equals(permission)) {
            return permanentlyDenied
                    ? REASON_READ_CALL_LOG_PERMISSION_PERMANENTLY_DENIED
                    : REASON_READ_CALL_LOG_PERMISSION_DENIED;
        }
        return permanentlyDenied
                ? REASON_PHONE_PERMISSION_PERMANENTLY_DENIED
                : REASON_PHONE_PERMISSION_DENIED;
    }

    /**
     * Used only in log text: the class simple name plus the finishing and destroyed flags, or the
     * word null.
     */
    private String formatActivity(Activity activity) {
        if (activity == null) {
            return "null";
        }
        return activity.getClass().getSimpleName()
                + "{finishing=" + activity.isFinishing()
                + ", destroyed=" + activity.isDestroyed()
                + "}";
    }

    /**
     * Returns false for another request code or when no request is pending. Returns true once it
     * has consumed the result and invoked the stored callback.
     */
    @Override
    public boolean onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        ELog.info(TAG, "bridge onRequestPermissionsResult received requestCode=" + requestCode
                + ", expected=" + PHONE_PERMISSION_REQUEST_CODE
                + ", permissions=" + java.util.Arrays.toString(permissions)
                + ", grantResults=" + java.util.Arrays.toString(grantResults)
                + ", hasPending=" + (pendingPermissionCallback != null)
                + ", pendingActivity=" + formatActivity(pendingPermissionActivity));
        if (requestCode != PHONE_PERMISSION_REQUEST_CODE) {
            return false;
        }

        // The fields are copied to locals and cleared before the callback runs, so the pending
        // slot is already free when JavaScript receives the answer.
        Callback callback = pendingPermissionCallback;
        Activity activity = pendingPermissionActivity;
        if (callback == null) {
            ELog.info(TAG, "phone permission result ignored by bridge without pending callback");
            return false;
        }
        pendingPermissionCallback = null;
        pendingPermissionActivity = null;

        // Counts as granted only when every requested permission came back and each one is
        // PERMISSION_GRANTED. An empty or short grantResults counts as denied.
        boolean granted = grantResults.length == PHONE_PERMISSIONS.length;
        if (granted) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        ELog.info(TAG, "bridge system phone permission result, granted=" + granted
                + ", localEnabledNow=" + SmartBookingPhonePopup.isEnabled()
                + ", effectiveEnabledNow=" + SmartBookingPhonePopup.isEffectiveEnabled());

        // Denial reasons are checked against the activity the request came from, not the current
        // one.
        String reason = granted ? REASON_GRANTED : getPhonePermissionDeniedReason(activity, permissions, grantResults);
        ELog.info(TAG, "bridge system phone permission callback, granted=" + granted
                + ", reason=" + reason);
        callback.invoke(granted, reason);
        return true;
    }
}
