// Stand-in for React Native's NativeModuleCallExceptionHandler (the engine is not in this build):
// handles an exception thrown by a native module call.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
