package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns the {@link Call} of a service method into the type the method returns.
 */
public interface CallAdapter<T> {

    /**
     * The type the response body is converted to, e.g. {@code User} for {@code Call<User>}.
     */
    Type responseType();

    /**
     * Returns the method's result for the call.
     */
    <R> T adapt(Call<R> call);

    /**
     * Makes call adapters for the return types it knows, and null for the others.
     */
    abstract class CallAdapterFactory {

        public abstract CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit);

        /**
         * The class of a type, e.g. {@code List} for {@code List<String>}.
         */
        protected static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }
    }
}
