/*
 * Registers one listener with HornManager whose switches read the business flag from
 * ConfigSwitches and the global flag from ExperimentConfig.
 */
package com.meituan.android.mrn.config;

import com.meituan.android.mrn.horn.HornListener;
import com.meituan.android.mrn.horn.HornManager;

public class HornConfigListener implements HornListener {
    private static boolean initialized;

    /**
     * The outer check skips the lock once registered; the inner check stops two racing threads
     * from both registering.
     */
    public static void initialize() {
        if (initialized) return;
        synchronized (HornConfigListener.class) {
            if (initialized) return;
            HornManager.register(new HornConfigListener());
            initialized = true;
        }
    }

    @Override
    public boolean isBusinessEnabled() {
        return ConfigSwitches.getInstance().isBusinessEnabled();
    }

    @Override
    public boolean isGlobalEnabled() {
        return ExperimentConfig.getInstance().isGlobalEnabled();
    }
}
