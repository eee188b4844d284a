package com.meituan.epassport.core.controller.extra;

/**
 * The log-in mode of the older account pages, a set of flags: whether the page is international
 * (shows and sends the country code) and whether it sends no part type.
 */
public final class LoginMode {
    /** Shows the country code picker and sends the code chosen there. */
    public static final int INTERNATIONAL = 1;
    /** Sends part type 0 instead of the account parameters' part type. */
    public static final int NO_PART_TYPE = 1 << 1;

    /** The mode of the pages when the host chooses none: domestic, with the part type. */
    private static final int DEFAULT_MODE = 0;

    private LoginMode() {
    }

    public static boolean isInternational(int mode) {
        return (mode & INTERNATIONAL) != 0;
    }

    public static boolean isPartTypeDisabled(int mode) {
        return (mode & NO_PART_TYPE) != 0;
    }

    public static int getDefaultMode() {
        return DEFAULT_MODE;
    }

    /** The mode the pages run in; this build's host chooses none, so it is the default mode. */
    public static int getCurrentMode() {
        return DEFAULT_MODE;
    }
}
