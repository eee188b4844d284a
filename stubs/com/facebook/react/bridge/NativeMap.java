// Stand-in for React Native's NativeMap (the engine is not in this build): the base of the
// bridge's maps; here it holds its entries in a java.util.LinkedHashMap instead of native memory.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public abstract class NativeMap {
    /** The entries, in insertion order; nested maps and arrays stay as ReadableMap/ReadableArray. */
    protected final LinkedHashMap<String, Object> mEntries = new LinkedHashMap<>();

    @Override
    public String toString() {
        return mEntries.toString();
    }
}
