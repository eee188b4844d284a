// Stand-in for React Native's Callback (the engine is not in this build): a JS function that
// native code calls back once with its results.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
