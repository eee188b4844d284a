package com.meituan.mmp.lib.utils;

import android.content.Intent;

/**
 * Safe reads of intent extras.
 */
public class IntentUtils {

    /**
     * Returns the string extra, or null when the intent is null or its extras cannot be read.
     */
    public static String getStringExtra(Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(name);
        } catch (Exception e) {
            return null;
        }
    }
}
