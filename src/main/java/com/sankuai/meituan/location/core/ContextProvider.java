/*
 * Provides an application Context from a static cache. getContext fills the cache lazily by
 * reflecting ActivityThread.currentActivityThread().getApplication() and storing its base context.
 * setContext replaces the cached value directly. Reflection failures are reported through
 * LocateLog and yield null.
 */
package com.sankuai.meituan.location.core;

import android.app.Application;
import android.content.Context;

import com.sankuai.meituan.location.core.logs.LocateLog;

import java.lang.reflect.Method;

public class ContextProvider {
    private static Context sContext;

    public ContextProvider() {
        super();
    }

    /**
     * Any exception during lookup, such as a missing class or method or a failed invoke, is
     * caught, reported and turned into null; a non-Application result is also null.
     */
    private static Application getApplication() {
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method activityThreadMth = activityThread.getMethod("currentActivityThread");
            if (activityThreadMth == null) {
                return null;
            }
            // Accessibility is enabled only around the invoke, then turned off again.
            activityThreadMth.setAccessible(true);
            Object currentActivityThread = activityThreadMth.invoke(null);
            activityThreadMth.setAccessible(false);
            if (currentActivityThread == null) {
                return null;
            }

            Method getApplicationMth = currentActivityThread.getClass().getMethod("getApplication");
            if (getApplicationMth == null) {
                return null;
            }

            Object currentApplication = getApplicationMth.invoke(currentActivityThread);
            return currentApplication instanceof Application ? ((Application) currentApplication) : null;
        } catch (Throwable e) {
            LocateLog.reportException("ContextProvider", e);
            return null;
        }
    }

    /**
     * A null result is not cached, so each later call retries the reflective lookup until it
     * succeeds or setContext is called.
     */
    public static Context getContext() {
        if(sContext == null) {
            Application app = getApplication();
            if(app != null) {
                sContext = app.getBaseContext();
            }
        }
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
