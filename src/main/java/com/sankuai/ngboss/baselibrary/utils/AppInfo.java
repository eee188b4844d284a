package com.sankuai.ngboss.baselibrary.utils;

import android.app.Application;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * This app's identity as its modules report it: the app code ({@link RuntimeEnv#APP_CODE}), the
 * package name, and the version that {@link RuntimeEnv} holds from the package.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * The app code.
     */
    public static int getAppId() {
        return RuntimeEnv.APP_CODE;
    }

    /**
     * The application's package name, or "" before the application has started.
     */
    public static String getAppName() {
        Application app = ApplicationHolder.get();
        return app == null ? "" : app.getPackageName();
    }

    /**
     * The version name.
     */
    public static String getAppVersion() {
        return RuntimeEnv.getInstance().getVersionName();
    }

    /**
     * The version code, or 0 when it is not known.
     */
    public static int getVersionCode() {
        try {
            return Integer.parseInt(RuntimeEnv.getInstance().getVersionCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
