// Stand-in for Tencent TMM knoi's ServiceNotRegisterException (not public, not served here): thrown
// when a service was asked for that nobody registered.
package com.tencent.tmm.knoi.exception;

public class ServiceNotRegisterException extends RuntimeException {
    public ServiceNotRegisterException(String message) {
        super(message);
    }
}
