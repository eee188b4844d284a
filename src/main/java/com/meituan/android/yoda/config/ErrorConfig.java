package com.meituan.android.yoda.config;

/**
 * Error-code groups of the verification service. The codes of each group are stated nowhere in this
 * tree; this build's choice is to list none (as unnamed.YodaErrorCodes does), so no error shows the
 * tips icons, none counts as a business retry and none as a block.
 */
public final class ErrorConfig {

    /** Errors whose dialog shows the tips icons. This build's choice: empty. */
    private static final int[] ICON_CODES = {};

    /** Errors the user may retry in place. This build's choice: empty. */
    private static final int[] RETRY_CODES = {};

    /** Errors that block the user from verifying. This build's choice: empty. */
    private static final int[] BLOCK_CODES = {};

    private ErrorConfig() {
    }

    public static boolean isIconError(int code) {
        return contains(ICON_CODES, code);
    }

    public static boolean isRetryError(int code) {
        return contains(RETRY_CODES, code);
    }

    public static boolean isBlockError(int code) {
        return contains(BLOCK_CODES, code);
    }

    private static boolean contains(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }
}
