/*
 * Carries an HTTP result: URL, status code, reason, headers and either a converted body of type T
 * or a raw error body. The success and error factories copy metadata from an HttpResponse2 and
 * attach a new ResponseExt. Each factory checks the status code with Utils2.isSuccessful and
 * throws IllegalArgumentException when the code is on the wrong side.
 */
package com.sankuai.meituan.retrofit2;

import java.util.List;
import java.util.Objects;

import unnamed.HttpResponse2;
import unnamed.ResponseExt;

/**
 * 对HttpResponse的封装，泛型T代表Body数据类型
 */
public final class Response<T> {
    private final String url;
    private final int code;
    private final String reason;
    private final List<Header> headers;
    private final T body;
    private final ResponseBody errorBody;
    private final ResponseExt responseExt;

    Response(String url, int code, String reason, List<Header> headers, T body, ResponseBody errorBody) {
        // Leaves responseExt null; only the factories create one.
        this(url, code, reason, headers, body, errorBody, null);
    }

    Response(String url, int code, String reason, List<Header> headers, T body, ResponseBody errorBody, ResponseExt responseExt) {
        this.url = url;
        this.code = code;
        this.reason = reason;
        this.body = body;
        this.errorBody = errorBody;
        this.headers = headers;
        this.responseExt = responseExt;
    }

    public static <T> Response<T> error(ResponseBody body, HttpResponse2 rawResponse) {
        // An error response must carry its error body, while success() accepts a null body.
        Objects.requireNonNull(body, "body == null");
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        // The same check backs isSuccessful(), so an error response never reports success.
        if (Utils2.isSuccessful(rawResponse.code())) {
            throw new IllegalArgumentException("rawResponse should not be successful response");
        }
        return new Response<>(rawResponse.url(), rawResponse.code(), rawResponse.reason(), rawResponse.headers(), null, body, ResponseExt.create());
    }

    public static <T> Response<T> success(T body, HttpResponse2 rawResponse) {
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        if (!Utils2.isSuccessful(rawResponse.code())) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse.url(), rawResponse.code(), rawResponse.reason(), rawResponse.headers(), body, null, ResponseExt.create());
    }


    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }

    public ResponseExt getResponseExt() {
        return responseExt;
    }

    public List<Header> headers() {
        return headers;
    }

    public boolean isSuccessful() {
        // Evaluated from the stored code each time rather than from which body is set.
        return Utils2.isSuccessful(code);
    }

    public String message() {
        return reason;
    }

    public String url() {
        return url;
    }
}
