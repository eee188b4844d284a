package com.sankuai.ng.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value from one form to another: a parameter into a request body or a string, a
 * response body into the type a service method declares.
 */
public interface Converter<F, T> {

    T convert(F value) throws IOException;

    /**
     * A request-body converter that is told which request it writes the body of, for its logs.
     */
    interface RequestAwareConverter<F, T> extends Converter<F, T> {

        /**
         * Names the request (its URL) before the body is converted.
         */
        void setName(String name);

        /**
         * Hands over the request whose body comes next; by default its URL names it.
         */
        default void setRequest(Request2 request) {
            setName(request.url());
        }
    }

    /**
     * Makes converters for the types it knows; a method returns null for a type it does not
     * handle, and the next factory is asked.
     */
    abstract class Factory {

        /**
         * A converter from a response body to {@code type}, or null.
         */
        public Converter<ResponseBody2, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            return null;
        }

        /**
         * A converter from a {@code type} parameter to a request body, or null.
         */
        public Converter<?, RequestBody2> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                               Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        /**
         * A converter from a {@code type} parameter to the text of a query, path, field or
         * header, or null.
         */
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        protected static Type getParameterUpperBound(int index, java.lang.reflect.ParameterizedType type) {
            return Utils2.getParameterUpperBound(index, type);
        }

        protected static Class<?> getRawType(Type type) {
            return Utils2.getRawType(type);
        }
    }
}
