package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse;

/**
 * The response that calls and callbacks hand over; see {@link Response}.
 */
public final class Response2<T> extends Response<T> {

    private Response2(RawResponse rawResponse, T body, ResponseBody2 errorBody) {
        super(rawResponse, body, errorBody);
    }

    /**
     * A successful response with its converted body.
     */
    public static <T> Response2<T> success(T body, RawResponse rawResponse) {
        Utils2.checkNotNull(rawResponse, "rawResponse == null");
        return new Response2<>(rawResponse, body, null);
    }

    /**
     * A failed response with the body the server sent.
     */
    public static <T> Response2<T> error(ResponseBody2 body, RawResponse rawResponse) {
        Utils2.checkNotNull(rawResponse, "rawResponse == null");
        return new Response2<>(rawResponse, null, body);
    }
}
