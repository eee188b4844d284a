package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.ConnectTimeout;
import com.sankuai.ng.retrofit2.http.DELETE;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HEAD;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.HeaderMap;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.Multipart;
import com.sankuai.ng.retrofit2.http.NoLog;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.PUT;
import com.sankuai.ng.retrofit2.http.Part;
import com.sankuai.ng.retrofit2.http.PartMap;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.retrofit2.http.QueryMap;
import com.sankuai.ng.retrofit2.http.RNParams;
import com.sankuai.ng.retrofit2.http.ReadTimeout;
import com.sankuai.ng.retrofit2.http.Url;
import com.sankuai.ng.retrofit2.http.WriteTimeout;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * One service method, read from its annotations: how its arguments make a {@link Request2}, how
 * its response body is converted and how the call is adapted to its return type. The parameter
 * handlers that need the request being built reach it through {@link #getRequestBuilder()}.
 */
final class Retrofit2<R, T> {
    private final Retrofit retrofit;
    private final Method method;
    private final CallAdapter<R, T> callAdapter;
    private final Converter<ResponseBody2, R> responseConverter;
    private String httpMethod;
    private String relativeUrl;
    private boolean hasBody;
    private boolean isFormEncoded;
    private boolean isMultipart;
    private Headers2 headers;
    private String contentType;
    private NoLog noLog;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private ParameterHandler<?>[] parameterHandlers;
    private final ThreadLocal<RequestBuilder2> current = new ThreadLocal<>();

    @SuppressWarnings("unchecked")
    Retrofit2(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        Type returnType = method.getGenericReturnType();
        if (Utils2.hasUnresolvableType(returnType)) {
            throw Utils2.methodError(method, "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw Utils2.methodError(method, "Service methods cannot return void.");
        }
        callAdapter = (CallAdapter<R, T>) retrofit.callAdapter(returnType, method.getAnnotations());
        Type responseType = callAdapter.responseType();
        if (responseType == Response.class || responseType == Response2.class) {
            throw Utils2.methodError(method, "'" + Utils2.getRawType(responseType).getName()
                    + "' is not a valid response body type. Did you mean ResponseBody2?");
        }
        responseConverter = (Converter<ResponseBody2, R>) retrofit.responseBodyConverter(responseType, method.getAnnotations());
        for (Annotation annotation : method.getAnnotations()) {
            parseMethodAnnotation(annotation);
        }
        if (httpMethod == null) {
            throw Utils2.methodError(method, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        if (!hasBody && (isMultipart || isFormEncoded)) {
            throw Utils2.methodError(method, "FormUrlEncoded or Multipart can only be specified on HTTP methods with request body (e.g., @POST).");
        }
        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        parameterHandlers = new ParameterHandler<?>[parameterTypes.length];
        for (int p = 0; p < parameterTypes.length; p++) {
            parameterHandlers[p] = parseParameter(p, parameterTypes[p], parameterAnnotations[p]);
        }
    }

    /**
     * The builder of the request that this thread is making, or null outside a call.
     */
    RequestBuilder2 getRequestBuilder() {
        return current.get();
    }

    /**
     * Sets the log option of the request that this thread is making.
     */
    void setNoLog(NoLog noLog) {
        RequestBuilder2 builder = current.get();
        if (builder != null) {
            builder.setNoLog(noLog);
        }
    }

    CallAdapter<R, T> callAdapter() {
        return callAdapter;
    }

    Retrofit retrofit() {
        return retrofit;
    }

    /**
     * Builds the request of one call from its arguments.
     */
    @SuppressWarnings("unchecked")
    Request2 toRequest(Object... args) throws IOException {
        RequestBuilder2 builder = new RequestBuilder2(httpMethod, retrofit.baseUrl(), relativeUrl,
                headers, contentType, hasBody, isFormEncoded, isMultipart);
        builder.connectTimeout(connectTimeout);
        builder.readTimeout(readTimeout);
        builder.writeTimeout(writeTimeout);
        if (noLog != null) {
            builder.setNoLog(noLog);
        }
        current.set(builder);
        try {
            int argumentCount = args != null ? args.length : 0;
            if (argumentCount != parameterHandlers.length) {
                throw new IllegalArgumentException("Argument count (" + argumentCount
                        + ") doesn't match expected count (" + parameterHandlers.length + ")");
            }
            for (int p = 0; p < argumentCount; p++) {
                ((ParameterHandler<Object>) parameterHandlers[p]).apply(builder, args[p]);
            }
            return builder.build();
        } finally {
            current.remove();
        }
    }

    /**
     * Converts a successful response body to the method's response type.
     */
    R toResponse(ResponseBody2 body) throws IOException {
        return responseConverter.convert(body);
    }

    private void parseMethodAnnotation(Annotation annotation) {
        if (annotation instanceof GET) {
            parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
        } else if (annotation instanceof POST) {
            parseHttpMethodAndPath("POST", ((POST) annotation).value(), true);
        } else if (annotation instanceof PUT) {
            parseHttpMethodAndPath("PUT", ((PUT) annotation).value(), true);
        } else if (annotation instanceof DELETE) {
            parseHttpMethodAndPath("DELETE", ((DELETE) annotation).value(), false);
        } else if (annotation instanceof HEAD) {
            parseHttpMethodAndPath("HEAD", ((HEAD) annotation).value(), false);
        } else if (annotation instanceof HTTP) {
            HTTP http = (HTTP) annotation;
            parseHttpMethodAndPath(http.method(), http.path(), http.hasBody());
        } else if (annotation instanceof Headers) {
            String[] values = ((Headers) annotation).value();
            Headers2.HeadersBuilder builder = new Headers2.HeadersBuilder();
            for (String line : values) {
                int colon = line.indexOf(':');
                if (colon == -1 || colon == 0 || colon == line.length() - 1) {
                    throw Utils2.methodError(method, "@Headers value must be in the form \"Name: Value\". Found: \"%s\"", line);
                }
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if ("Content-Type".equalsIgnoreCase(name)) {
                    contentType = value;
                } else {
                    builder.add(name, value);
                }
            }
            headers = builder.build();
        } else if (annotation instanceof FormUrlEncoded) {
            isFormEncoded = true;
        } else if (annotation instanceof Multipart) {
            isMultipart = true;
        } else if (annotation instanceof NoLog) {
            noLog = (NoLog) annotation;
        } else if (annotation instanceof ConnectTimeout) {
            connectTimeout = ((ConnectTimeout) annotation).value();
        } else if (annotation instanceof ReadTimeout) {
            readTimeout = ((ReadTimeout) annotation).value();
        } else if (annotation instanceof WriteTimeout) {
            writeTimeout = ((WriteTimeout) annotation).value();
        }
    }

    private void parseHttpMethodAndPath(String httpMethod, String value, boolean hasBody) {
        if (this.httpMethod != null) {
            throw Utils2.methodError(method, "Only one HTTP method is allowed. Found: %s and %s.", this.httpMethod, httpMethod);
        }
        this.httpMethod = httpMethod;
        this.hasBody = hasBody;
        if (value != null && !value.isEmpty()) {
            relativeUrl = value;
        }
    }

    private ParameterHandler<?> parseParameter(int p, Type type, Annotation[] annotations) {
        ParameterHandler<?> result = null;
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                ParameterHandler<?> handler = parseParameterAnnotation(p, type, annotations, annotation);
                if (handler == null) {
                    continue;
                }
                if (result != null) {
                    throw parameterError(p, "Multiple Retrofit annotations found, only one allowed.");
                }
                result = handler;
            }
        }
        if (result == null) {
            if (Utils2.getRawType(type) == Field2.class) {
                return new ParameterHandler.RawPartHandler<>();
            }
            throw parameterError(p, "No Retrofit annotation found.");
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ParameterHandler<?> parseParameterAnnotation(int p, Type type, Annotation[] annotations, Annotation annotation) {
        Class<?> rawType = Utils2.getRawType(type);
        if (annotation instanceof Url) {
            return new UrlHandler();
        } else if (annotation instanceof Path) {
            Path path = (Path) annotation;
            return new ParameterHandler.EncodedPathHandler<>(path.value(),
                    retrofit.stringConverter(type, annotations), path.encoded());
        } else if (annotation instanceof Query) {
            Query query = (Query) annotation;
            return repeatable(type, rawType, annotations, new Repeatable() {
                @Override
                public ParameterHandler<?> create(Type elementType) {
                    return new ParameterHandler.EncodedQueryHandler<>(query.value(),
                            retrofit.stringConverter(elementType, annotations), query.encoded());
                }
            });
        } else if (annotation instanceof QueryMap) {
            return new ParameterHandler.EncodedQueryMapHandler<>(
                    retrofit.stringConverter(mapValueType(p, type, rawType), annotations), ((QueryMap) annotation).encoded());
        } else if (annotation instanceof Header) {
            final Header header = (Header) annotation;
            return repeatable(type, rawType, annotations, new Repeatable() {
                @Override
                public ParameterHandler<?> create(Type elementType) {
                    return new ParameterHandler.PathHandler<>(header.value(),
                            retrofit.stringConverter(elementType, annotations));
                }
            });
        } else if (annotation instanceof HeaderMap) {
            return new ParameterHandler.FieldMapHandler<>(
                    retrofit.stringConverter(mapValueType(p, type, rawType), annotations));
        } else if (annotation instanceof Field) {
            if (!isFormEncoded) {
                throw parameterError(p, "@Field parameters can only be used with form encoding.");
            }
            final Field field = (Field) annotation;
            return repeatable(type, rawType, annotations, new Repeatable() {
                @Override
                public ParameterHandler<?> create(Type elementType) {
                    return new ParameterHandler.EncodedFieldHandler<>(field.value(),
                            retrofit.stringConverter(elementType, annotations), field.encoded());
                }
            });
        } else if (annotation instanceof FieldMap) {
            if (!isFormEncoded) {
                throw parameterError(p, "@FieldMap parameters can only be used with form encoding.");
            }
            return new ParameterHandler.EncodedFieldMapHandler<>(
                    retrofit.stringConverter(mapValueType(p, type, rawType), annotations), ((FieldMap) annotation).encoded());
        } else if (annotation instanceof Part) {
            if (!isMultipart) {
                throw parameterError(p, "@Part parameters can only be used with multipart encoding.");
            }
            Part part = (Part) annotation;
            if (part.value().isEmpty()) {
                if (!MultipartBody.Part2.class.isAssignableFrom(rawType)) {
                    throw parameterError(p, "@Part annotation must supply a name or use MultipartBody.Part2 parameter type.");
                }
                return ParameterHandler.PartHandler.INSTANCE;
            }
            Headers2 partHeaders = Headers2.of("Content-Disposition", "form-data; name=\"" + part.value() + "\"",
                    "Content-Transfer-Encoding", part.encoding());
            return new ParameterHandler.HeadersPartHandler<>(partHeaders,
                    retrofit.requestBodyConverter(type, annotations, method.getAnnotations()));
        } else if (annotation instanceof PartMap) {
            if (!isMultipart) {
                throw parameterError(p, "@PartMap parameters can only be used with multipart encoding.");
            }
            return new ParameterHandler.PartMapHandler<>(
                    retrofit.requestBodyConverter(mapValueType(p, type, rawType), annotations, method.getAnnotations()),
                    ((PartMap) annotation).encoding());
        } else if (annotation instanceof Body) {
            if (isFormEncoded || isMultipart) {
                throw parameterError(p, "@Body parameters cannot be used with form or multi-part encoding.");
            }
            ParameterHandler.BodyHandler<?> handler = new ParameterHandler.BodyHandler<>(
                    retrofit.requestBodyConverter(type, annotations, method.getAnnotations()));
            handler.setRequestBuilder(this);
            return handler;
        } else if (annotation instanceof RNParams) {
            ParameterHandler.TimeoutOptionsHandler handler = new ParameterHandler.TimeoutOptionsHandler();
            handler.setRequestBuilder(this);
            return handler;
        }
        return null;
    }

    /**
     * Makes the handler of one value, of each element of an Iterable or of an array.
     */
    private interface Repeatable {
        ParameterHandler<?> create(Type elementType);
    }

    private ParameterHandler<?> repeatable(Type type, Class<?> rawType, Annotation[] annotations, Repeatable factory) {
        if (Iterable.class.isAssignableFrom(rawType)) {
            Type elementType = type instanceof ParameterizedType
                    ? Utils2.getParameterUpperBound(0, (ParameterizedType) type) : Object.class;
            return factory.create(elementType).iterable();
        } else if (rawType.isArray()) {
            Class<?> component = rawType.getComponentType();
            return factory.create(boxIfPrimitive(component)).array();
        }
        return factory.create(type);
    }

    private Type mapValueType(int p, Type type, Class<?> rawType) {
        if (!Map.class.isAssignableFrom(rawType)) {
            throw parameterError(p, "Parameter type must be Map.");
        }
        if (type instanceof ParameterizedType) {
            return Utils2.getParameterUpperBound(1, (ParameterizedType) type);
        }
        return Object.class;
    }

    private static Class<?> boxIfPrimitive(Class<?> type) {
        if (boolean.class == type) return Boolean.class;
        if (byte.class == type) return Byte.class;
        if (char.class == type) return Character.class;
        if (double.class == type) return Double.class;
        if (float.class == type) return Float.class;
        if (int.class == type) return Integer.class;
        if (long.class == type) return Long.class;
        if (short.class == type) return Short.class;
        return type;
    }

    private RuntimeException parameterError(int p, String message) {
        return Utils2.methodError(method, message + " (parameter #" + (p + 1) + ")");
    }

    /**
     * A {@code @Url} argument: the URL of the request.
     */
    static final class UrlHandler extends ParameterHandler<Object> {
        @Override
        void apply(RequestBuilder2 builder, Object value) {
            Utils2.checkNotNull(value, "@Url parameter is null.");
            builder.setRelativeUrl(value);
        }
    }
}
