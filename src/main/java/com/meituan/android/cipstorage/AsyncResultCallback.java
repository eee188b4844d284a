package com.meituan.android.cipstorage;

/**
 * Told on the storage thread when an asynchronous object read or write has finished.
 */
public interface AsyncResultCallback<T> {

    /**
     * success tells whether the write succeeded (for a read: always true); value is the object
     * written or read.
     */
    void onResult(boolean success, T value);
}
