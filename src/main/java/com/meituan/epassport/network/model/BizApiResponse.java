package com.meituan.epassport.network.model;

/**
 * The answer of the older log-in service (/bizapi, /bizverify): the data on success, the error
 * otherwise.
 */
public class BizApiResponse<T> {
    private T data;
    private Error error;

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    /** Whether the request succeeded: no error came back. */
    public boolean isSuccess() {
        return error == null;
    }

    /** The service's error: its code and the message to show. */
    public static class Error {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
