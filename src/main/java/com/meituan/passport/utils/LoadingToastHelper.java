package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import unnamed.PassportToast;

/**
 * Short messages of a passport page about its requests.
 */
public class LoadingToastHelper {

    private LoadingToastHelper() {
    }

    /**
     * Shows the message while the fragment is attached; the activity stands in for a fragment
     * that has none.
     */
    public static void showToast(Fragment fragment, Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context context = fragment != null && fragment.isAdded() ? fragment.getActivity() : activity;
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        PassportToast.make(context, message).show();
    }
}
