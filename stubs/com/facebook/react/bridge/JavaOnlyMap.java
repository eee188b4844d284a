// Stand-in for React Native's JavaOnlyMap (the engine is not in this build): a WritableMap that
// lives in Java only; here all the bridge's maps are such maps.
package com.facebook.react.bridge;

public class JavaOnlyMap extends WritableNativeMap {
}
