// Stand-in for React Native's ReactNoCrashSoftException (the engine is not in this build): an
// error that is only logged.
package com.facebook.react.bridge;

public class ReactNoCrashSoftException extends RuntimeException {
    public ReactNoCrashSoftException(String message) {
        super(message);
    }
}
