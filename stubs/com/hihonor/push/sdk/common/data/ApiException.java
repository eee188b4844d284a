// Stand-in for the Honor push SDK's ApiException (Honor's own repository, not served here): a failed
// push API call with its error code.
package com.hihonor.push.sdk.common.data;

public class ApiException extends Exception {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
