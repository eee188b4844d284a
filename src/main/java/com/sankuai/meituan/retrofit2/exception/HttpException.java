package com.sankuai.meituan.retrofit2.exception;

import com.sankuai.meituan.retrofit2.Response;

/**
 * A response whose HTTP status is not 2xx, raised where only a body was asked for.
 */
public class HttpException extends RuntimeException {
    private final int code;
    private final String message;
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    /**
     * The HTTP status code.
     */
    public int code() {
        return code;
    }

    /**
     * The HTTP status message.
     */
    public String message() {
        return message;
    }

    /**
     * The whole response.
     */
    public Response<?> response() {
        return response;
    }
}
