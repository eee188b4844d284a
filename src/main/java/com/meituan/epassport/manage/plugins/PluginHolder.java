/*
 * Keeps one process-wide instance of each plugin callback in static AtomicReferences and creates a
 * default instance the first time a getter finds the slot empty. Each getter uses
 * compareAndSet(null, new instance), so threads racing on first use all end up with the same
 * object, and the extra ones they built are discarded. Only the activity-error and permission
 * callbacks have setters. Their getters loop until they read a non-null value, because a
 * concurrent set(null) can empty the slot again. Every other callback is always the default class.
 */
package com.meituan.epassport.manage.plugins;

import com.meituan.epassport.manage.plugins.callbacks.ActivityCallback;
import com.meituan.epassport.manage.plugins.callbacks.ActivityErrorCallback;
import com.meituan.epassport.manage.plugins.callbacks.DefaultCallback;
import com.meituan.epassport.manage.plugins.callbacks.ErrorCallback;
import com.meituan.epassport.manage.plugins.callbacks.PermissionCallback;
import com.meituan.epassport.manage.plugins.callbacks.ResultCallback;
import com.meituan.epassport.manage.plugins.callbacks.SettingsCallback;

import java.util.concurrent.atomic.AtomicReference;

public class PluginHolder {

    private static final AtomicReference<ActivityCallback> activityCallback = new AtomicReference<>();
    private static final AtomicReference<SettingsCallback> settingsCallback = new AtomicReference<>();
    private static final AtomicReference<ResultCallback> resultCallback = new AtomicReference<>();
    private static final AtomicReference<ActivityErrorCallback> activityErrorCallback = new AtomicReference<>();
    private static final AtomicReference<PermissionCallback> permissionCallback = new AtomicReference<>();
    private static final AtomicReference<ErrorCallback> errorCallback = new AtomicReference<>();
    private static final AtomicReference<DefaultCallback> defaultCallback = new AtomicReference<>();

    public static ActivityCallback getActivityCallback() {
        if (activityCallback.get() == null) {
            // Installs only if the slot is still null; if another thread won the race, that
            // thread's instance stays, and the re-read below returns it.
            activityCallback.compareAndSet(null, new ActivityCallback());
        }
        return activityCallback.get();

    }

    public static SettingsCallback getSettingsCallback() {
        if (settingsCallback.get() == null) {
            settingsCallback.compareAndSet(null, new SettingsCallback());
        }
        return settingsCallback.get();

    }

    public static ResultCallback getResultCallback() {
        if (resultCallback.get() == null) {
            resultCallback.compareAndSet(null, new ResultCallback());
        }
        return resultCallback.get();
    }

    /**
     * Passing null clears the slot, so the next getActivityErrorCallback call installs a fresh
     * default instance.
     */
    public static void setActivityErrorCallback(ActivityErrorCallback func) {
        activityErrorCallback.set(func);
    }

    public static ActivityErrorCallback getActivityErrorCallback() {
        ActivityErrorCallback current;
        // Loops rather than using a single if, because a concurrent setActivityErrorCallback(null)
        // can empty the slot between the CAS and the read; the method returns the non-null value
        // it actually read.
        while ((current = activityErrorCallback.get()) == null) {
            activityErrorCallback.compareAndSet(null, new ActivityErrorCallback());
        }
        return current;
    }

    public static void setPermissionCallback(PermissionCallback func) {
        permissionCallback.set(func);
    }


    /**
     * Same loop as getActivityErrorCallback, so a concurrent setPermissionCallback(null) can never
     * make this return null.
     */
    public static PermissionCallback getPermissionCallback() {
        PermissionCallback current;
        while ((current = permissionCallback.get()) == null) {
            permissionCallback.compareAndSet(null, new PermissionCallback());
        }
        return current;
    }


    public static ErrorCallback getErrorCallback() {
        if (errorCallback.get() == null) {
            errorCallback.compareAndSet(null, new ErrorCallback());
        }
        return errorCallback.get();
    }

    public static DefaultCallback getDefaultCallback() {
        if (defaultCallback.get() == null) {
            defaultCallback.compareAndSet(null, new DefaultCallback());
        }
        return defaultCallback.get();
    }
}
