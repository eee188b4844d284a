/*
 * One step of the API request pipeline: an interceptor returns a response itself or calls proceed
 * to pass the request on, and lower priority runs first.
 */
package com.meituan.msi.interceptor;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.MsiException;

public interface Interceptor2 {

    ApiResponse<?> intercept(Chain chain) throws MsiException;

    int getPriority();

    interface Chain {

        ApiRequest<?> getRequest();

        ApiResponse<?> proceed(ApiRequest<?> request) throws MsiException;
    }
}
