package com.meituan.msi.api;

/**
 * An MSI error: its type (1 invalid parameter, 2 internal, 3 unsupported) and its code.
 */
public interface IError {

    /**
     * Returns the error code.
     */
    int getCode();

    /**
     * Returns the error type.
     */
    int getType();
}
