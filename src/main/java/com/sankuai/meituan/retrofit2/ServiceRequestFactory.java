/*
 * Defers building a Request by keeping a service method and its call arguments. Each create asks
 * the method to turn the stored arguments into a request and passes on any IOException.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

final class ServiceRequestFactory<T> implements RequestFactory {
    private final ServiceMethod<T> serviceMethod;
    private final Object[] args;

    public ServiceRequestFactory(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public Request create() throws IOException {
        return this.serviceMethod.toRequest(this.args);
    }
}
