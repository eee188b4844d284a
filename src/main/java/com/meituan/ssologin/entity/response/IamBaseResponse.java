package com.meituan.ssologin.entity.response;

/**
 * Reply of the identity (IAM) service: status, or the error when it failed.
 */
@lombok.Data
public class IamBaseResponse {
    private int status;
    private Error error;

    /** Why a request failed. */
    @lombok.Data
    public static class Error {
        private int code;
        private String message;
    }
}
