/*
 * Declares permission checks, runtime permission requests and grant listeners keyed by permission
 * string, plus a privacy-mode flag per Context with change listeners. Results of async checks and
 * requests arrive through PermissionCallback.
 */
package com.meituan.android.privacy.interfaces;

import android.app.Activity;
import android.content.Context;

import unnamed.PermissionCallback;

public interface IPermissionGuard {
    int checkPermission(Context context, String permission, String rational);

    /**
     * Adds isExecuteAction to the three-argument check above.
     */
    int checkPermission(Context context, String permission, String rational,
                        boolean isExecuteAction);

    void checkPermissionAsync(Context context, String permission, String rational,
                              PermissionCallback listener);

    void requestPermission(Activity activity, String permission, String rational,
                           final PermissionCallback listener);

    void registerPermissionGrantListener(String permission, PermissionCallback listener);

    /**
     * Pass the same permission and callback that were used to register.
     */
    void unregisterPermissionGrantListener(String permission, PermissionCallback callback);

    boolean isPrivacyMode(Context context);

    void setPrivacyMode(Context context, boolean privacyMode);

    boolean registerPrivacyModeListener (Context context, PrivacyModeListener listener);

    /**
     * Pass the listener instance that was given to registerPrivacyModeListener.
     */
    void unregisterPrivacyModeListener (Context context, PrivacyModeListener listener);

}
