package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * The response of a call: the transport response and the converted body (when successful) or the
 * unconverted error body (otherwise).
 */
public class Response<T> {
    private final RawResponse rawResponse;
    private final T body;
    private final ResponseBody2 errorBody;

    Response(RawResponse rawResponse, T body, ResponseBody2 errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public RawResponse raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.getCode();
    }

    public String message() {
        return rawResponse.getReason();
    }

    public List<Header2> headers() {
        return rawResponse.getHeaders();
    }

    /**
     * Whether the status code is in [200, 300).
     */
    public boolean isSuccessful() {
        return code() >= 200 && code() < 300;
    }

    public T body() {
        return body;
    }

    public ResponseBody2 errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", message=" + message() + ", body=" + body + '}';
    }
}
