package com.meituan.android.mrn.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MRN's locally kept switches and cached config strings, in one preferences file. Without a
 * context, reads give the default and writes do nothing.
 */
public class FeatureSwitch {
    /** Preferences file name; this build's choice, the tree names none. */
    private static final String PREFERENCES_NAME = "mrn_feature_switch";

    private FeatureSwitch() {
    }

    private static SharedPreferences preferences(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = preferences(context);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = preferences(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean isSwitchOn(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = preferences(context);
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }
}
