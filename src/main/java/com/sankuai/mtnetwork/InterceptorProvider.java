/*
 * Supplies the Retrofit interceptors for a channel; ServiceFactory loads one by channel key and
 * passes its list to the client builder.
 */
package com.sankuai.mtnetwork;

import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.List;

public interface InterceptorProvider {
    List<Interceptor2> getInterceptors();
}
