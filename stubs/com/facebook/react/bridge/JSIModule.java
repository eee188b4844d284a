// Stand-in for React Native's JSIModule (the engine is not in this build): a module reached
// through JSI rather than the bridge.
package com.facebook.react.bridge;

public interface JSIModule {
}
