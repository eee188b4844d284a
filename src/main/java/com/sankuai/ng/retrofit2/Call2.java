package com.sankuai.ng.retrofit2;

import java.io.IOException;

/**
 * One request of a service method, run once, synchronously or in the background. Use clone to
 * run it again.
 */
public interface Call2<T> extends Cloneable {

    /**
     * Sends the request and returns its response.
     */
    Response2<T> execute() throws IOException;

    /**
     * Sends the request in the background and reports to the callback.
     */
    void enqueue(Callback2<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call2<T> clone();

    /**
     * The request this call sends.
     */
    Request2 request();
}
