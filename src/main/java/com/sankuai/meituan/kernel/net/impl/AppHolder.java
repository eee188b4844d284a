/*
 * Stores an Application in a volatile static field so every thread reads the latest value set.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.app.Application;

class AppHolder {

    private static volatile Application application;

    static void setApplication(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
