/*
 * Holds the app key and a fixed SDK version string, plus a main version cut from it. getInstance
 * builds the instance lazily from ContextProvider2's context, while init replaces it
 * unconditionally with one built from the given context. When the context or AppConfig is null,
 * all fields stay null.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

public class SdkVersion {

    private String appKey;

    private String sdkVersion;

    private String sdkMainVersion;

    private static volatile SdkVersion instance = null;

    public SdkVersion(Context context) {
        if (context == null) {
            return;
        }
        AppConfig config = AppConfig.getInstance(context);
        if (config == null) {
            return;
        }
        appKey = config.appKey;
        sdkVersion = "2.1235.2";
        try {
            // Cuts at the last dot, so "2.1235.2" gives "2.1235". With no dot, lastIndexOf returns
            // -1, substring throws, and the full string is used.
            sdkMainVersion = sdkVersion.substring(0, sdkVersion.lastIndexOf("."));
        } catch (Throwable e) {
            sdkMainVersion = sdkVersion;
        }
    }

    public static SdkVersion getInstance() {
        if  (instance == null) {
            synchronized (SdkVersion.class) {
                if (instance == null) {
                    instance = new SdkVersion(ContextProvider2.getContext());
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        instance = new SdkVersion(context);
    }

    public String getAppKey() {
        // Reads the key from AppConfig on each call, not the appKey field set in the constructor.
        return AppConfig.getAppKey();
    }

    /**
     * Null when the instance was built without a context or AppConfig.
     */
    public String getSdkVersion() {
        return sdkVersion;
    }
}
