package com.meituan.passport.utils;

/**
 * What the carrier one-key log-in's pre-log-in (number fetch) has found, for the monitors and
 * the carrier SDK switch. The carrier SDKs are sign-in services that are not rebuilt here
 * (their stand-ins refuse every pre-log-in), so no number is ever fetched: the phone number is
 * absent and no fetch has begun.
 */
public final class OneKeyUtils {

    private OneKeyUtils() {
    }

    /**
     * Whether the one-key display monitors report; they always do (no sampling is configured).
     */
    public static boolean shouldReport() {
        return true;
    }

    /**
     * The masked phone number the pre-log-in fetched; null, as no pre-log-in succeeds.
     */
    public static String getPhoneNumber() {
        return null;
    }

    /**
     * The cached one-key phone; the same as {@link #getPhoneNumber()}.
     */
    public static String getPhone() {
        return getPhoneNumber();
    }

    /**
     * Whether the carrier log-in page may be offered: only with a fetched number.
     */
    public static boolean getSupportOperatorLogin() {
        return getPhoneNumber() != null;
    }

    /**
     * The scene the number was fetched for; empty, as none was fetched.
     */
    public static String getPhoneScene() {
        return "";
    }

    /**
     * When the number fetch began (ms); 0, as none began.
     */
    public static long getBeginGetPhoneNumTime() {
        return 0L;
    }
}
