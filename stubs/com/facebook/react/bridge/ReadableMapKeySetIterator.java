// Stand-in for React Native's ReadableMapKeySetIterator (the engine is not in this build): walks
// the keys of a ReadableMap.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
