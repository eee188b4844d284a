// Stand-in for the web engine's config store (the web engine is not in this build). It keeps the
// update state the update tasks write in shared preferences and answers their reads; no engine
// package is installed here, so the package lookups give null and Diva download stays off.
package com.meituan.mtwebkit.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import unnamed.AppEnv;

public final class MTWebViewConfigManager {

    private static final String PREFS = "mtwebview_config";

    // This build's choice: no update server is named anywhere in the tree.
    private static final String DEFAULT_UPDATE_BASE_URL = "http://localhost/mtwebview/";

    private MTWebViewConfigManager() {
    }

    private static SharedPreferences prefs() {
        Context context = AppEnv.getContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getCheckUpdateMissState() {
        return prefs().getInt("check_update_state", 1);
    }

    public static void setCheckUpdateMissState(int state) {
        prefs().edit().putInt("check_update_state", state).apply();
    }

    public static void setCheckUpdateState(int state) {
        prefs().edit().putInt("check_update_state", state).apply();
    }

    public static String getCheckUpdateMissedTime() {
        return prefs().getString("check_update_elapsed_time", null);
    }

    public static void setCheckUpdateElapsedTime(String elapsedTime) {
        prefs().edit().putString("check_update_elapsed_time", elapsedTime).apply();
    }

    public static String getLastCheckUpdateInfo() {
        return prefs().getString("last_check_update_info", null);
    }

    public static PackageInfo initWithFileLock() {
        return null;
    }

    public static PackageInfo getPossiblePackageInfo() {
        return null;
    }

    public static boolean isUseDivaDownload() {
        return false;
    }

    public static boolean isDivaTestEnv() {
        return false;
    }

    public static int getSampleCount() {
        return prefs().getInt("sample_count", 0);
    }

    public static void setSampleCount(int count) {
        prefs().edit().putInt("sample_count", count).apply();
    }

    /** No sampling config is delivered in this build, so the stored maximum stays 0. */
    public static int getMaxSampleCount() {
        return prefs().getInt("max_sample_count", 0);
    }

    public static String getSampleRules() {
        return prefs().getString("sample_rules", null);
    }

    public static String getUpdateBaseUrl() {
        return prefs().getString("update_base_url", DEFAULT_UPDATE_BASE_URL);
    }
}
