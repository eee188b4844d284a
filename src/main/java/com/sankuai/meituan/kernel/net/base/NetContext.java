/*
 * Holds the Application, app info provider and enabled checker given to setup, and hands them to
 * the rest of the networking code through static getters.
 */
package com.sankuai.meituan.kernel.net.base;

import android.app.Application;

/**
 * 获取上下文环境，比如application、app信息等
 */
public class NetContext {

    private static Application application;
    private static AppInfoProvider appInfo;
    private static EnabledChecker checker;

    /**
     * 获取业务方的application
     */
    public static Application getApplication() {
        return application;
    }

    public static void setup(Application app, AppInfoProvider appInfo, EnabledChecker checker) {
        NetContext.application = app;
        NetContext.appInfo = appInfo;
        NetContext.checker = checker;
    }

    public static AppInfoProvider getAppInfo() {
        return appInfo == null ? AppInfoProvider.EMPTY : appInfo;
    }

    /**
     * 动态获取enabled状态
     */
    public static boolean isEnabled() {
        // Asks the checker on every call instead of caching the answer, and reports disabled when
        // no checker was set up.
        return checker == null ? false : checker.check();
    }

    public interface EnabledChecker {
        boolean check();
    }
}
