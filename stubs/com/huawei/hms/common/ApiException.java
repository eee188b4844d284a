// Stand-in for Huawei HMS's ApiException (Huawei's repository, not served here): a failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
