/*
 * Unchecked exception, so throwing methods need not declare it.
 */
package com.meituan.android.mrn.engine;

public class EngineException extends RuntimeException {

    public EngineException() {

    }

    public EngineException(String message) {
        super(message);
    }
}
