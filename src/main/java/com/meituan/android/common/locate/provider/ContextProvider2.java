package com.meituan.android.common.locate.provider;

import android.content.Context;

import unnamed.PageNameHolder;

/**
 * Gives the location code the application context.
 */
public class ContextProvider2 {

    private ContextProvider2() {
    }

    /**
     * Returns the application context (set by the Application at start).
     */
    public static Context getContext() {
        return PageNameHolder.getContext();
    }
}
