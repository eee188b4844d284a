package com.sankuai.meituan.retrofit2;

import java.io.IOException;

import unnamed.RetrofitCallback2;

/**
 * One request of a service method, sent once, synchronously or in the background. Use clone to
 * send it again.
 */
public interface Call<T> extends Cloneable {

    /**
     * Sends the request and returns its response.
     */
    Response<T> execute() throws IOException;

    /**
     * Sends the request in the background and reports to the callback.
     */
    void enqueue(RetrofitCallback2<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    /**
     * The request this call sends.
     */
    Request request();
}
