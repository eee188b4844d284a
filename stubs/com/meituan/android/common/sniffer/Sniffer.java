// Stand-in for the sniffer monitoring SDK's entry class (com.meituan.android.common.sniffer, not served
// here). No monitoring service is reached: each report is written to the Android log.
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Sniffer {

    private static final String TAG = "Sniffer";
    private static SnifferConfig config;

    /**
     * Keeps the configuration that later reports are tagged with.
     */
    public static void init(Context context, SnifferConfig snifferConfig) {
        config = snifferConfig;
    }

    /**
     * Reports that a watched step of a module went as expected.
     */
    public static void normal(String business, String module, String type) {
        Log.i(TAG, "normal " + business + "/" + module + "/" + type + user());
    }

    /**
     * Reports that a watched step of a module went wrong, with a description and a log line.
     */
    public static void smell(String business, String module, String type, String describe, String log) {
        Log.w(TAG, "smell " + business + "/" + module + "/" + type + ": " + describe + " " + log + user());
    }

    /** Reports that a watched step of a module went wrong. */
    public static void smell(String business, String module, String type) {
        smell(business, module, type, "", "");
    }

    /** Reports that a watched step of a module went wrong, with a description. */
    public static void smell(String business, String module, String type, String describe) {
        smell(business, module, type, describe, "");
    }

    /**
     * Reports that a watched step went as expected, with a log line, a sampling weight and extra
     * fields.
     */
    public static void normal(String business, String module, String type, String log, long weight, Map extra) {
        Log.i(TAG, "normal " + business + "/" + module + "/" + type + ": " + log + " weight=" + weight + " " + extra + user());
    }

    /**
     * Reports that a watched step went wrong, with a sampling weight and extra fields.
     */
    public static void smell(String business, String module, String type, String describe, String log, long weight,
                             Map extra) {
        Log.w(TAG, "smell " + business + "/" + module + "/" + type + ": " + describe + " " + log + " weight=" + weight
                + " " + extra + user());
    }

    /**
     * Reports an error of a module with its extra fields.
     */
    public static void reportError(String business, String module, String type, String describe, Map extra) {
        Log.e(TAG, "error " + business + "/" + module + "/" + type + ": " + describe + " " + extra + user());
    }

    /** The user the reports are tagged with, when a configuration was given. */
    private static String user() {
        return config == null ? "" : " user=" + config.getUserId();
    }
}
