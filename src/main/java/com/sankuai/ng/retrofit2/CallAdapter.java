package com.sankuai.ng.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a {@link Call2} into the return type of a service method (an Observable, a Call2 whose
 * callbacks run on an executor, ...).
 */
public interface CallAdapter<R, T> {

    /**
     * The type that the response body is converted to: User for Observable&lt;User&gt;.
     */
    Type responseType();

    T adapt(Call2<R> call);

    /**
     * Makes call adapters for the return types it knows; get returns null for another type.
     */
    abstract class Factory {

        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils2.getParameterUpperBound(index, type);
        }

        protected static Class<?> getRawType(Type type) {
            return Utils2.getRawType(type);
        }
    }
}
