package com.meituan.msi.bean;

/**
 * Failure of an MSI API call, with the error code answered to the caller.
 */
public class MsiException extends Exception {
    public final int code;

    /**
     * A failure with code 500.
     */
    public MsiException(String message) {
        this(500, message);
    }

    public MsiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
