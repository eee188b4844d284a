package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.meituan.android.privacy.interfaces.def.permission.PermissionChecker2;
import com.meituan.android.privacy.interfaces.def.permission.PermissionResultCallback;
import com.meituan.android.privacy.interfaces.def.permission.ui.PermissionFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PermissionCallback;
import unnamed.PolicyPageConfig;

/**
 * The app's permission guard: checks and asks for features ("Camera", "Storage.read", ...) or
 * plain Android permissions. Codes: 2 granted, -8 unknown feature, -10 refused, -17 the page went
 * away; callers treat a code above 0 as granted.
 */
public class PermissionGuard implements IPermissionGuard, PermissionResultCallback {

    public static final int GRANTED = 2;
    public static final int UNKNOWN = -8;
    public static final int DENIED = -10;

    private static final String PREFS = "privacy_guard";
    private static final String KEY_PRIVACY_MODE = "privacy_mode";

    private final Map<String, PermissionChecker2> features = new HashMap<>();
    private final Map<String, List<PermissionCallback>> grantListeners = new ConcurrentHashMap<>();
    private final List<PrivacyModeListener> modeListeners = new CopyOnWriteArrayList<>();
    private volatile PolicyPageConfig initConfig;
    private volatile Context context;
    private volatile WeakReference<Activity> taskTopActivity;
    private final SysState sys = new SysState();
    /** The system permissions that a permission's grant results have granted. */
    public final Set<String> hasSysPermissions = ConcurrentHashMap.newKeySet();

    /** Holds the one guard. */
    public static final class Holder {
        public static final PermissionGuard INSTANCE = new PermissionGuard();
    }

    private PermissionGuard() {
        feature("Contacts.read", Manifest.permission.READ_CONTACTS);
        feature("Contacts.write", Manifest.permission.WRITE_CONTACTS);
        feature("Calendar.read", Manifest.permission.READ_CALENDAR);
        feature("Calendar.write", Manifest.permission.WRITE_CALENDAR);
        feature("Camera", Manifest.permission.CAMERA);
        feature("Microphone", Manifest.permission.RECORD_AUDIO);
        feature("Locate.once", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        feature("Locate.continuous", Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        feature("Phone.read", Manifest.permission.READ_PHONE_STATE);
        feature("Phone.call", Manifest.permission.CALL_PHONE);
        feature("Storage.read", Manifest.permission.READ_EXTERNAL_STORAGE);
        feature("Storage.write", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feature("BlueTooth", Manifest.permission.BLUETOOTH);
        feature("BlueTooth.advertise", Manifest.permission.BLUETOOTH_ADVERTISE);
        feature("BlueTooth.connect", Manifest.permission.BLUETOOTH_CONNECT);
        feature("BlueTooth.admin", Manifest.permission.BLUETOOTH_ADMIN);
        feature("BlueTooth.scan", Manifest.permission.BLUETOOTH_SCAN);
        feature("Media.Location", Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    /** Keeps the app's privacy configuration (app key, logo, device id, debug flag) given at start-up. */
    public void setInitConfig(PolicyPageConfig initConfig) {
        this.initConfig = initConfig;
    }

    /** The privacy configuration given at start-up; null until one is given. */
    public PolicyPageConfig getInitConfig() {
        return initConfig;
    }

    /**
     * Returns the application context, kept from the first context given; null until one is given.
     */
    public Context getContext(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return this.context;
    }

    /** Returns the system-side state of the guarded features. */
    public SysState getSys() {
        return sys;
    }

    /** Records {@code activity} as the task's top (resumed) activity. */
    public void putTaskTopActivity(Activity activity) {
        taskTopActivity = new WeakReference<>(activity);
    }

    /** Clears the task's top activity when it is {@code activity}. */
    public void removeTaskTopActivity(Activity activity) {
        WeakReference<Activity> top = taskTopActivity;
        if (top != null && top.get() == activity) {
            taskTopActivity = null;
        }
    }

    /** The grant state, as the system reports it, of the features that have grant listeners. */
    public final class SysState {
        private final Map<String, Boolean> granted = new ConcurrentHashMap<>();

        /**
         * Re-reads the features that have grant listeners and tells those listeners of a feature
         * granted since the last read (for example in the system settings).
         */
        public void refresh() {
            Context ctx = context;
            if (ctx == null) {
                return;
            }
            for (String id : grantListeners.keySet()) {
                boolean now = checkPermission(ctx, id, null) == GRANTED;
                Boolean before = granted.put(id, now);
                if (now && Boolean.FALSE.equals(before)) {
                    dispatchGrant(id, GRANTED);
                }
            }
        }
    }

    private void feature(String id, String... permissions) {
        features.put(id, new PermissionChecker2(id, permissions));
    }

    /**
     * Returns the feature {@code id}; an Android permission name stands for itself. Null when
     * unknown.
     */
    public PermissionChecker2 getPermission(String id) {
        if (id == null) {
            return null;
        }
        PermissionChecker2 feature = features.get(id);
        if (feature == null && id.startsWith("android.permission.")) {
            feature = new PermissionChecker2(id, id);
        }
        return feature;
    }

    @Override
    public int checkPermission(Context context, String permission, String rational) {
        return checkPermission(context, permission, rational, false);
    }

    @Override
    public int checkPermission(Context context, String permission, String rational, boolean isExecuteAction) {
        PermissionChecker2 feature = getPermission(permission);
        if (feature == null || context == null) {
            return UNKNOWN;
        }
        return feature.isGranted(context) ? GRANTED : DENIED;
    }

    @Override
    public void checkPermissionAsync(Context context, String permission, String rational, PermissionCallback listener) {
        int code = checkPermission(context, permission, rational);
        if (listener != null) {
            listener.onResult(permission, code);
        }
    }

    @Override
    public void requestPermission(Activity activity, String permission, String rational, PermissionCallback listener) {
        int code = checkPermission(activity, permission, rational);
        if (code == DENIED) {
            PermissionFragment.launch(activity, rational, permission, listener, this);
        } else if (listener != null) {
            listener.onResult(permission, code);
        }
    }

    @Override
    public void registerPermissionGrantListener(String permission, PermissionCallback listener) {
        List<PermissionCallback> list = grantListeners.computeIfAbsent(permission, k -> new CopyOnWriteArrayList<>());
        list.add(listener);
    }

    @Override
    public void unregisterPermissionGrantListener(String permission, PermissionCallback callback) {
        List<PermissionCallback> list = grantListeners.get(permission);
        if (list != null) {
            list.remove(callback);
        }
    }

    /** Tells the grant listeners of {@code permissionId} that it was granted with {@code code}. */
    public void dispatchGrant(String permissionId, int code) {
        List<PermissionCallback> list = grantListeners.get(permissionId);
        if (list != null) {
            for (PermissionCallback listener : list) {
                listener.onResult(permissionId, code);
            }
        }
    }

    @Override
    public boolean isPrivacyMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PRIVACY_MODE, false);
    }

    @Override
    public void setPrivacyMode(Context context, boolean privacyMode) {
        if (isPrivacyMode(context) == privacyMode) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY_MODE, privacyMode).apply();
        for (PrivacyModeListener listener : modeListeners) {
            listener.onPrivacyModeChanged(privacyMode);
        }
    }

    @Override
    public boolean registerPrivacyModeListener(Context context, PrivacyModeListener listener) {
        return listener != null && !modeListeners.contains(listener) && modeListeners.add(listener);
    }

    @Override
    public void unregisterPrivacyModeListener(Context context, PrivacyModeListener listener) {
        modeListeners.remove(listener);
    }

    @Override
    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResult(Activity activity, String businessId, String permissionId, PermissionCallback callback,
                         int code, int timeoutState) {
        if (callback != null) {
            callback.onResult(permissionId, code);
        }
    }
}
