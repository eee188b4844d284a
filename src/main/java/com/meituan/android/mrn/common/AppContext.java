package com.meituan.android.mrn.common;

import android.content.Context;

import unnamed.AppContextHolder;

/**
 * The application context as the MRN code reaches it.
 */
public class AppContext {

    private AppContext() {
    }

    /** The application context, or null before the application has started. */
    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
