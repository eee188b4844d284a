/*
 * Checked exception for failed API calls, whose constructors hand the message and cause straight
 * to Exception.
 */
package com.meituan.mmp.lib.api;

/**
 * API 调用异常。
 */
public class ApiException2 extends Exception {

    public ApiException2() {
    }

    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException2(Throwable cause) {
        super(cause);
    }
}
