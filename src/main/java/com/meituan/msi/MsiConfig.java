package com.meituan.msi;

import android.content.Context;

import unnamed.AppContextHolder2;

/**
 * Process-wide MSI settings: the application context that the MSI utilities read.
 */
public class MsiConfig {
    /**
     * The application's context, stored by the Application when it starts.
     */
    public static Context getContext() {
        return AppContextHolder2.getContext();
    }
}
