package com.meituan.android.common.locate;

/**
 * The settings of one location request as string pairs, e.g. "locationTimeout" (milliseconds)
 * and "business_id".
 */
public interface LoadConfig {

    /** Sets the value of {@code key}. */
    void set(String key, String value);

    /** Returns the value of {@code key}, or null when it is not set. */
    String get(String key);
}
