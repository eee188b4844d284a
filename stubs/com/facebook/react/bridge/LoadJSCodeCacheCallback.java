// Stand-in for the React Native fork's LoadJSCodeCacheCallback (the engine is not in this build):
// handed along with a bundle to be told about its code cache; with no JS runtime no cache is made,
// so nothing calls it.
package com.facebook.react.bridge;

public interface LoadJSCodeCacheCallback {
}
