package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the shared preferences the network log module keeps its state in.
 */
public final class SharedPrefsProvider {

    private SharedPrefsProvider() {
    }

    /**
     * The preferences file of the given name, opened in the given mode.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
