/*
 * Interceptors receive a chain, read or replace its request, and call proceed to obtain the raw
 * response.
 */
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

public interface Interceptor2 {

    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {

        Request2 request();

        RawResponse proceed(Request2 request) throws IOException;

    }

}
