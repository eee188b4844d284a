/*
 * Wraps an HTTP response as a checked exception, copying its status code and status text at
 * construction so they stay readable without the response.
 */
package com.sankuai.ng.retrofit2.exception;

import com.sankuai.ng.retrofit2.Response;

/**
 * HTTP响应状态码异常
 */
public final class HttpException extends Exception {
    private final int code;
    private final String message;
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        // For code 404 with message Not Found the detail text is HTTP 404 Not Found; a null
        // response gives just HTTP.
        super("HTTP " + (response == null ? "" : response.code() + " " + response.message()));
        if (response != null) {
            this.code = response.code();
            this.message = response.message();
        } else {
            // A null response leaves code at -1 and message at null.
            this.code = -1;
            this.message = null;
        }
        this.response = response;

    }

    /**
     * @return HTTP状态码
     */
    public int code() {
        return code;
    }

    /**
     * Same as {@link #code()}.
     */
    public int getCode() {
        return code;
    }

    /**
     * @return HTTP状态描述
     */
    public String message() {
        return message;
    }

    /**
     * @return HTTP响应来源
     */
    public Response<?> response() {
        return response;
    }
}
