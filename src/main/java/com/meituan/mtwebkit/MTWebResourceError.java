package com.meituan.mtwebkit;

/**
 * The error of a failed resource load.
 */
public abstract class MTWebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
