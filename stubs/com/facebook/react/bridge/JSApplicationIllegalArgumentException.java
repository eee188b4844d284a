// Stand-in for React Native's JSApplicationIllegalArgumentException (the engine is not in this
// build): JS passed a native method a bad argument.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String message) {
        super(message);
    }
}
