package com.meituan.epassport.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PageNameHolder;

/**
 * Reads values the log-in SDK keeps in the app's named preference files.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * The string stored under key in the preference file spName; null when none is stored or the
     * application has not started yet.
     */
    public static String getString(String spName, String key) {
        SharedPreferences prefs = getPreferences(spName);
        return prefs == null ? null : prefs.getString(key, null);
    }

    /**
     * The string kept under key in the preference file spName for values that only the app may
     * read (the preference file is private to the app); null when none is stored.
     */
    public static String getSecureString(String spName, String key) {
        return getString(spName, key);
    }

    private static SharedPreferences getPreferences(String spName) {
        Context context = PageNameHolder.getContext();
        return context == null ? null : context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
}
