/*
 * Blocking interceptor: take the chain's request, return one Response.
 */
package com.dianping.nvnetwork;

@Deprecated
public interface Interceptor2 {
    Response intercept(Chain chain);

    @Deprecated
    interface Chain {
        Request request();

        Response proceed(Request request);
    }
}
