/*
 * Supplies call adapters that leave a Call unchanged. A return type whose raw type is Call gets an
 * adapter that reports that Call's response type and hands back the same call; any other return
 * type gets null.
 */
package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

final class DefaultCallAdapterFactory extends CallAdapter.CallAdapterFactory {
    /**
     * The class holds no state, so this one shared instance can serve every lookup.
     */
    static final CallAdapter.CallAdapterFactory INSTANCE = new DefaultCallAdapterFactory();

    DefaultCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (CallAdapter.CallAdapterFactory.getRawType(returnType) != Call.class) {
            return null;
        } else {
            final Type responseType = Utils.getCallResponseType(returnType);
            return new CallAdapter<Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public <R> Call<R> adapt(Call<R> call) {
                    return call;
                }
            };
        }
    }
}
