package com.meituan.android.common.metricx.helpers;

import android.content.Context;

import unnamed.AppContextHolder2;

/**
 * The application context for the monitoring modules. A context handed in through
 * updateContext is kept as its application context; until then the process's application is used.
 */
public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private volatile Context context;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        if (context == null) {
            return AppContextHolder2.getApplication();
        }
        return context;
    }

    public void updateContext(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
