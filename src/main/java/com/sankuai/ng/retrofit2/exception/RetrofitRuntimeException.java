/*
 * An unchecked exception that cannot be subclassed and always carries both a message and a cause.
 */
package com.sankuai.ng.retrofit2.exception;

public final class RetrofitRuntimeException extends RuntimeException {

    public RetrofitRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
