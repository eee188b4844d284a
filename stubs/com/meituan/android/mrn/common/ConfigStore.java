// Stand-in for MRN's config store (the React Native container is not in this build): the key/value
// settings its debug pages write (such as "mrn-mrn_check_update_environment"), kept here in the
// app's shared preferences.
package com.meituan.android.mrn.common;

import android.content.Context;

public final class ConfigStore {

    private static final String PREFS = "mrn_config_store";

    private ConfigStore() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
