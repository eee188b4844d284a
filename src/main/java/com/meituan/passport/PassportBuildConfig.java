package com.meituan.passport;

/**
 * Build constants of the passport module, as a build generates them for a release.
 */
public final class PassportBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sankuai.ngboss";

    private PassportBuildConfig() {
    }

    /**
     * Whether this is a debug build; debug-only checks and exceptions depend on it.
     */
    public static boolean isDebug() {
        return DEBUG;
    }
}
