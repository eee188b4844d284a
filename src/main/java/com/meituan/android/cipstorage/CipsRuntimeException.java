/*
 * Unchecked exception carrying a numeric error code that is also written into the message text.
 */
package com.meituan.android.cipstorage;

public final class CipsRuntimeException extends RuntimeException {
    public final int errCode;

    public CipsRuntimeException(short errCode) {
        this(errCode, null, null);
    }

    public CipsRuntimeException(short errCode, String message) {
        this(errCode, message, null);
    }

    public CipsRuntimeException(short errCode, Throwable cause) {
        this(errCode, null, cause);
    }

    /**
     * Every constructor ends here; a missing message shows as null, e.g. code 3 gives errCode:3
     * errMsg: null.
     */
    public CipsRuntimeException(short errCode, String message, Throwable cause) {
        super("errCode:" + errCode + " errMsg: " + message, cause);
        this.errCode = errCode;
    }
}
