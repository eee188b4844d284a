// Stand-in for React Native's NativeArray (the engine is not in this build): the base of the
// bridge's arrays; here it holds its values in a java.util.ArrayList instead of native memory.
package com.facebook.react.bridge;

import java.util.ArrayList;

public abstract class NativeArray {
    /** The values in order; nested maps and arrays stay as ReadableMap/ReadableArray. */
    protected final ArrayList<Object> mValues = new ArrayList<>();

    @Override
    public String toString() {
        return mValues.toString();
    }
}
