/*
 * Holds an error type and a numeric code, both read back through IError. The static factories
 * either build one with a fixed type (1, 2 or 3) and a caller-given code, or copy type and code
 * from a throwable that itself implements IError, falling back to a supplied error otherwise.
 */
package com.meituan.msi.api;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public class ApiError implements IError {
    private int type;
    private int code;
    public ApiError(int type, @IntRange(from = -999999999, to = 999999999) int errorCode) {
        this.code = errorCode;
        this.type = type;
    }

    /**
     * Only the throwable's type and code are kept, and its message is dropped; a null throwable
     * fails instanceof and yields the fallback.
     */
    public static ApiError wrap(Throwable throwable, @NonNull ApiError fallback) {
        if (throwable instanceof IError) {
            int type = ((IError) throwable).getType();
            int code = ((IError) throwable).getCode();

            return new ApiError(type, code);
        }
        return fallback;
    }

    public static ApiError fromException(Exception exception) {
        // Any exception that is not an IError becomes type 2 with the fixed code 57998.
        return wrap(exception, ApiError.internalError(57998));
    }

    public static ApiError fromThrowable(Throwable throwable) {
        return wrap(throwable, ApiError.internalError(57998));
    }

    public static ApiError internalError(int errorCode) {
        return new ApiError(2, errorCode);
    }
    public static ApiError invalidParam(int errorCode) { return new ApiError(1, errorCode); }

    public static ApiError unsupported(int errorCode) { return new ApiError(3, errorCode); }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getType() {
        return type;
    }
}
