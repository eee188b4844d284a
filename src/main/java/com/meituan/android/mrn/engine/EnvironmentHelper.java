/*
 * Reads the update-check environment setting from ConfigStore, defaulting to "product", and maps
 * it to a path prefix, a base URL or a product check.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.common.ConfigStore;
import com.meituan.android.mrn.debug.interfaces.DebugServerManager;

import java.util.Locale;

public class EnvironmentHelper {
    public static String getPathPrefix(Context context) {
        // Reads the same key and default as getEnvironment.
        String environment = ConfigStore.getString(context, "mrn-mrn_check_update_environment", "product");
        // Only "test" yields "test/"; "product" or any other value gives an empty prefix.
        switch (environment) {
            case "test":
                return "test/";
        }
        return "";
    }

    public static String getBaseUrl(Context context) {
        String environment = getEnvironment(context);
        switch (environment) {
            // "localServer" points at the debug server host and may return null.
            case "localServer":
                return formatHostUrl(DebugServerManager.getInstance().getHost());
            case "test":
                return "https://ddapi.test.app.example/";
        }
        // "product" and any unrecognised value fall through to the production URL.
        return "https://dd.app.example/";
    }

    private static String formatHostUrl(String host) {
        // An empty or null host gives null rather than a malformed URL.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return String.format(Locale.US, "http://%s/", host);
    }


    public static String getEnvironment(Context context) {
        return ConfigStore.getString(context, "mrn-mrn_check_update_environment", "product");
    }


    public static boolean isProduct(Context context) {
        return getEnvironment(context).equals("product");
    }
}
