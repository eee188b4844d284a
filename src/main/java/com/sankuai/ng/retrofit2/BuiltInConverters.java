package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The converters every Retrofit has first: request bodies pass through, a ResponseBody2 is handed
 * over (read into memory unless the method is {@link Streaming}), Void closes the body.
 */
final class BuiltInConverters extends Converter.Factory {

    @Override
    public Converter<ResponseBody2, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody2.class) {
            return isStreaming(annotations) ? StreamingResponseBodyConverter.INSTANCE
                    : BufferingResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody2> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                           Annotation[] methodAnnotations, Retrofit retrofit) {
        if (RequestBody2.class.isAssignableFrom(Utils2.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    private static boolean isStreaming(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Streaming) {
                return true;
            }
        }
        return false;
    }

    static final class VoidResponseBodyConverter implements Converter<ResponseBody2, Void> {
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        @Override
        public Void convert(ResponseBody2 value) {
            value.close();
            return null;
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody2, RequestBody2> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody2 convert(RequestBody2 value) {
            return value;
        }
    }

    static final class StreamingResponseBodyConverter implements Converter<ResponseBody2, ResponseBody2> {
        static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        @Override
        public ResponseBody2 convert(ResponseBody2 value) {
            return value;
        }
    }

    static final class BufferingResponseBodyConverter implements Converter<ResponseBody2, ResponseBody2> {
        static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public ResponseBody2 convert(ResponseBody2 value) throws IOException {
            String contentType = value.contentType();
            return ResponseBody2.create(contentType, value.bytes());
        }
    }

    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }
}
