// Stand-in for React Native's NoSuchKeyException (the engine is not in this build): thrown when a
// ReadableMap is read under a key it does not hold.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String name) {
        super(name);
    }
}
