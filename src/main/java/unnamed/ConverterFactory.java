/*
 * Picks converters by target type. For request bodies, only types whose raw class is assignable to
 * BodyWriter are accepted, and they are passed through unchanged. For responses, ResponseBody2
 * gets a pass-through when the Streaming annotation is present and a fully buffered copy
 * otherwise, while Void gets a converter that closes the body. Any other type gets null. Each
 * converter is a stateless singleton in an INSTANCE field, reused for every call.
 */
package unnamed;

import com.sankuai.ng.retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 默认转化器
 * - BodyWriter -- 无转化直接返回
 * - ResponseBody -- 缓冲后返回, 带 Streaming 注解时直接返回
 * - Void -- 关闭响应体并返回 null
 */
final class ConverterFactory extends ResponseBodyConverter.Factory {

    /**
     * 仅支持 BodyWriter 一种类型
     *
     * @param type 请求的数据类型
     * @param parameterAnnotations 请求参数类型注解
     * @param methodAnnotations 请求方法注解
     */
    @Override
    public ResponseBodyConverter<?, BodyWriter> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit2 retrofit) {
        // 获取类型信息, 判断传递类型是否为BodyWriter接口类型, 如果为该类型则返回无转化的转化器
        if (BodyWriter.class.isAssignableFrom(TypeUtils.getRawType(type))) {
            // The check uses the raw type, so classes implementing BodyWriter and parameterized
            // forms of them also match.
            return ResponseBodyIdentityConverter.INSTANCE;
        }
        // 否则返回null
        return null;
    }

    @Override
    public ResponseBodyConverter<ResponseBody2, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                         Retrofit2 retrofit) {
        // This is an identity comparison, so a subclass of ResponseBody2 does not match and falls
        // through to the null return.
        if (type == ResponseBody2.class) {
            // With Streaming, the body is handed back unread and unclosed, so its I/O happens when
            // the caller reads it.
            if (TypeUtils.isAnnotationPresent(annotations, Streaming.class)) {
                return StreamingBodyConverter.INSTANCE;
            }
            return BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        return null;
    }

    /** 该转化无转化 -- 直接返回对象 */
    static final class ResponseBodyIdentityConverter implements ResponseBodyConverter<BodyWriter, BodyWriter> {
        static final ResponseBodyIdentityConverter INSTANCE = new ResponseBodyIdentityConverter();

        @Override
        public BodyWriter convert(BodyWriter value) throws IOException {
            return value;
        }
    }


    /**
     * 将对象 --> String
     * */
    static final class ToStringConverter implements ResponseBodyConverter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // value.toString() is called directly, so a null value throws NullPointerException.
            return value.toString();
        }
    }

    /** 流式响应 -- 直接返回 ResponseBody */
    static final class StreamingBodyConverter implements ResponseBodyConverter<ResponseBody2, ResponseBody2> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public ResponseBody2 convert(ResponseBody2 value) throws IOException {
            return value;
        }
    }

    /** 将 ResponseBody --> Buffer */
    static final class BufferedBodyConverter implements ResponseBodyConverter<ResponseBody2, ResponseBody2> {
        static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public ResponseBody2 convert(ResponseBody2 value) throws IOException {
            // The finally closes the original body whether buffering succeeds or throws. The
            // caller gets the buffered copy returned by TypeUtils.buffer.
            try {
                // Buffer the entire body to avoid future I/O.
                return TypeUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    /** 将 ResponseBody --> Void */
    static final class VoidResponseConverter implements ResponseBodyConverter<ResponseBody2, Void> {
        static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody2 value) throws IOException {
            // Closes the body without reading it, and the result is always null.
            value.close();
            return null;
        }
    }
}
