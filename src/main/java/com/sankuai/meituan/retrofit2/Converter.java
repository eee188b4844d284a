/*
 * Defines a conversion from F to T that may throw IOException, plus a base factory with three
 * lookups (response body, request body, string). Each lookup returns null unless overridden, so a
 * subclass overrides only the conversions it supports.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract static class ConverterFactory {

        /**
         * The default null means this factory offers no response-body converter for the given
         * type.
         */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }

    /**
     * The same factory under the name the Gson converter factories extend.
     */
    abstract static class Factory extends ConverterFactory {
    }
}
