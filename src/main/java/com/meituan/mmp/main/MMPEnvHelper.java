package com.meituan.mmp.main;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PageNameHolder;

/**
 * The mini-program container's view of its host app: the application context and the container's
 * SharedPreferences files.
 */
public class MMPEnvHelper {
    private static final String PREFIX = "mmp_";

    private MMPEnvHelper() {
    }

    /**
     * Returns the application context (set by the Application at start).
     */
    public static Context getContext() {
        return PageNameHolder.getContext();
    }

    /**
     * Returns the container's SharedPreferences file of that name.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the container's SharedPreferences file of that name, from the application context.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPreferences(getContext(), name);
    }
}
