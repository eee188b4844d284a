package com.meituan.android.cipstorage;

/**
 * Turns an object stored under a key into text and back.
 */
public interface ObjectSerializer<T> {

    String serializeAsString(T object);

    T deserializeFromString(String text);
}
