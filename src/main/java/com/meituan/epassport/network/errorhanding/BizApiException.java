package com.meituan.epassport.network.errorhanding;

/**
 * A failed request of the log-in service, with the cause it failed on.
 */
public class BizApiException extends Exception {

    public BizApiException(Throwable cause) {
        super(cause);
    }
}
