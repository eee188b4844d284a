package com.sankuai.ng.common.utils;

import android.content.Context;

import unnamed.PageNameHolder;

/**
 * Gives the common libraries the application context.
 */
public class AppContext {

    private AppContext() {
    }

    /**
     * Returns the application context (set by the Application at start).
     */
    public static Context getContext() {
        return PageNameHolder.getContext();
    }
}
