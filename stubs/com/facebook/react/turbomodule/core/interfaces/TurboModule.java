// Stand-in for React Native's TurboModule (the engine is not in this build): marks a native module
// reached through JSI.
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {
}
