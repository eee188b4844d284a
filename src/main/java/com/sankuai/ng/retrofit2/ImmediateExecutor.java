package com.sankuai.ng.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The call adapter for service methods that return {@link Call2} when there is no callback
 * executor: callbacks run on the thread that finished the call.
 */
final class ImmediateExecutor extends CallAdapter.Factory {
    static final ImmediateExecutor INSTANCE = new ImmediateExecutor();

    private final CallbackExecutor delegate = new CallbackExecutor(null);

    private ImmediateExecutor() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
