package com.meituan.epassport.base.utils;

/**
 * Texts of the account pages that a remote language table may replace, looked up by key. No such
 * table is loaded here, so each look-up answers the text the caller passes.
 */
public class LocalizedStringUtils {

    private LocalizedStringUtils() {
    }

    /**
     * Returns the text for the key: the caller's default text.
     */
    public static String getString(String key, String defaultText) {
        return defaultText;
    }

    /**
     * Same as {@link #getString(String, String)}.
     */
    public static String getLocalizedString(String key, String defaultText) {
        return getString(key, defaultText);
    }
}
