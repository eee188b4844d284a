/*
 * Writes warning messages to the Android log under one fixed tag.
 */
package com.sankuai.hardware.filepicker;

import android.util.Log;

/**
 * 日志打印
 */
public class CtrlLog {

    private static final String TAG = "MtRemoteCtrl";

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
