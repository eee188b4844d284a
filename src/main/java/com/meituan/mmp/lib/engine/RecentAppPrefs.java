/*
 * Persists the most recently used app id and a WebView initialization error flag in one
 * shared-preferences file, "mmp_recent_app", through static helpers.
 */
package com.meituan.mmp.lib.engine;

import android.content.Context;

import com.meituan.mmp.main.MMPEnvHelper;

public class RecentAppPrefs {
    public static void saveRecentAppId(final String appId) {
        MMPEnvHelper.getSharedPreferences("mmp_recent_app").edit().putString("mmp_recent_app_appid", appId).apply();
    }

    public static String getRecentAppId() {
        // Returns null until an app id has been saved.
        return MMPEnvHelper.getSharedPreferences("mmp_recent_app").getString("mmp_recent_app_appid", null);
    }

    public static void setWebViewInitError(Context context) {
        // This helper only ever writes true, so once recorded the flag stays set across launches.
        MMPEnvHelper.getSharedPreferences(context.getApplicationContext(), "mmp_recent_app").edit().putBoolean("mmp_webview_init_error", true).apply();
    }

    public static boolean hasWebViewInitError(Context context) {
        return MMPEnvHelper.getSharedPreferences(context.getApplicationContext(), "mmp_recent_app").getBoolean("mmp_webview_init_error", false);
    }
}
