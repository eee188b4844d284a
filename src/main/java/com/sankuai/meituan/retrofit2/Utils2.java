package com.sankuai.meituan.retrofit2;

/**
 * Helpers of the Retrofit fork.
 */
final class Utils2 {

    private Utils2() {
    }

    /**
     * Whether an HTTP status code means success (2xx).
     */
    static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }
}
