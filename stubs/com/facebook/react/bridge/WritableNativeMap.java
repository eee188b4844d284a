// Stand-in for React Native's WritableNativeMap (the engine is not in this build): a WritableMap
// backed by the java.util map of NativeMap.
package com.facebook.react.bridge;

import java.util.Map;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putNull(String key) {
        mEntries.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mEntries.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mEntries.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mEntries.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mEntries.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mEntries.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mEntries.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (source instanceof NativeMap) {
            mEntries.putAll(((NativeMap) source).mEntries);
            return;
        }
        for (Map.Entry<String, Object> entry : source.toHashMap().entrySet()) {
            mEntries.put(entry.getKey(), Arguments.fromJavaValue(entry.getValue()));
        }
    }
}
