package com.meituan.android.mrn.config;

import com.meituan.android.mrn.debug.DebugHelper2;

/**
 * The environment MRN runs against: "prod" while DebugHelper2's prod switch is on, "dev" after it
 * is turned off. Config keys and the white-screen config group are chosen by it.
 */
public class EnvironmentInfo {
    private static final EnvironmentInfo INSTANCE = new EnvironmentInfo();

    private EnvironmentInfo() {
    }

    public static EnvironmentInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The environment's name, "prod" or "dev".
     */
    public String getEnvironment() {
        return DebugHelper2.getEnvName();
    }

    /**
     * Same as getEnvironment.
     */
    public String getEnv() {
        return getEnvironment();
    }

    public boolean isProd() {
        return DebugHelper2.isProdEnabled();
    }
}
