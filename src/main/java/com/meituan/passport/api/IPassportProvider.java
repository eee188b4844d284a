package com.meituan.passport.api;

/**
 * Debug switches of the passport module, found through the service loader under the key
 * "passport.status.debug".
 */
public interface IPassportProvider {

    boolean isDebug();

    /**
     * Throws only in a debug build; otherwise does nothing.
     */
    void throwExceptionIfDebug(String message);

    void throwExceptionIfDebug(Throwable throwable);
}
