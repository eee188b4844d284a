/*
 * An unchecked exception that carries only a message string.
 */
package com.sankuai.ng.common.network.exception;

public class ApiRuntimeException extends RuntimeException {

    public ApiRuntimeException(String message) {
        super(message);
    }
}
