package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import unnamed.AppContextHolder;

/**
 * Small UI helpers for the verification pages.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Reads a string resource through the application context; "" before the context is set.
     */
    public static String getString(int resId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }

    /**
     * Shows a short toast. Nothing is shown for a missing or finishing activity.
     */
    public static void showToast(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
