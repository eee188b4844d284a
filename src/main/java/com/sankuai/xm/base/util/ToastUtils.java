package com.sankuai.xm.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers of the IM SDK.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the string resource as a short toast.
     */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
