package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.ContextProvider2;

/**
 * The preferences file that holds the location SDK's remote configuration.
 */
public class ConfigPreferences {
    /** File name of the configuration preferences; this build's choice, the tree names none. */
    private static final String PREFERENCES_NAME = "locate_sdk_config";

    private ConfigPreferences() {
    }

    /**
     * Returns the configuration preferences of the application context, or null before the context is set.
     */
    public static SharedPreferences getPreferences() {
        return getPreferences(ContextProvider2.getContext());
    }

    /**
     * Returns the configuration preferences of the given context, or null without a context.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Same as {@link #getPreferences(Context)}.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }
}
