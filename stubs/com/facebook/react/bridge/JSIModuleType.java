// Stand-in for React Native's JSIModuleType (the engine is not in this build): names the JSI
// modules a context can hand out.
package com.facebook.react.bridge;

public enum JSIModuleType {
    TurboModuleManager,
    UIManager
}
