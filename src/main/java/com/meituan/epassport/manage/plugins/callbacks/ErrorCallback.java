/*
 * Default error hook with methods for general, permission, settings and result errors and for
 * permission denials; each ignores its arguments and returns false. PluginHolder.getErrorCallback
 * creates this class on first use and has no setter for it.
 */
package com.meituan.epassport.manage.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

public class ErrorCallback {
    public boolean onError(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean onPermissionError(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean onSettingsError(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean onResultError(FragmentActivity activity, Throwable e) {
        return false;
    }
    public boolean onPermissionDenied(FragmentActivity activity, String message, String permission) {return false;}
}
