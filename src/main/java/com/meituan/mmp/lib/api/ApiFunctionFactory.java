package com.meituan.mmp.lib.api;

/**
 * Makes the handler of one mini-program API: a new {@link ApiFunction} for each call.
 */
public interface ApiFunctionFactory {

    /**
     * Returns a new handler for the API.
     */
    ApiFunction create();
}
