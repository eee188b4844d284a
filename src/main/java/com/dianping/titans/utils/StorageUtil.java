package com.dianping.titans.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage shared by the web container, its JS bridge and native pages, kept in one
 * SharedPreferences file. Every level is kept in that same file.
 */
public class StorageUtil {
    private static final String FILE = "titans_shared_storage";

    private StorageUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; nothing happens without a context or key.
     */
    public static void putSharedValue(Context context, String key, String value, int level) {
        if (context == null || key == null) {
            return;
        }
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the value stored under the key, or an empty string when none is stored (callers such as
     * AiBubbleManager read its length straight away); null without a context or key.
     */
    public static String getSharedValue(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return prefs(context).getString(key, "");
    }

    /**
     * Removes the value stored under the key.
     */
    public static void clearShareValue(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        prefs(context).edit().remove(key).apply();
    }
}
