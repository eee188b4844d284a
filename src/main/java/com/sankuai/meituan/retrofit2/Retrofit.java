package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes implementations of service interfaces whose annotated methods describe HTTP requests:
 * each request goes through the interceptors to the call factory (the transport), and its body is
 * converted by the first converter factory that knows the type.
 */
public final class Retrofit {
    private static final ExecutorService HTTP_EXECUTOR = Executors.newCachedThreadPool();

    private final String baseUrl;
    private final RawCall.Factory callFactory;
    private final List<Converter.ConverterFactory> converterFactories;
    private final List<CallAdapter.CallAdapterFactory> adapterFactories;
    private final List<Interceptor2> interceptors;
    private final Executor callbackExecutor;
    private final Executor httpExecutor;
    private final Map<Method, ServiceMethod<?>> serviceMethods = new ConcurrentHashMap<>();

    private Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory;
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        List<CallAdapter.CallAdapterFactory> adapters = new ArrayList<>(builder.adapterFactories);
        adapters.add(builder.callbackExecutor == null ? DefaultCallAdapterFactory.INSTANCE
                : new ExecutorCallAdapterFactory(builder.callbackExecutor));
        this.adapterFactories = Collections.unmodifiableList(adapters);
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.callbackExecutor = builder.callbackExecutor != null ? builder.callbackExecutor : Runnable::run;
        this.httpExecutor = builder.httpExecutor != null ? builder.httpExecutor : HTTP_EXECUTOR;
    }

    /**
     * Returns an implementation of the service interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        ServiceMethod<Object> serviceMethod = (ServiceMethod<Object>) loadServiceMethod(method);
                        return ((CallAdapter<Object>) serviceMethod.callAdapter)
                                .adapt(new ServiceCall<>(serviceMethod, args));
                    }
                });
    }

    private ServiceMethod<?> loadServiceMethod(Method method) {
        ServiceMethod<?> result = serviceMethods.get(method);
        if (result == null) {
            result = new ServiceMethod<>(this, method);
            serviceMethods.put(method, result);
        }
        return result;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public RawCall.Factory callFactory() {
        return callFactory;
    }

    public List<Interceptor2> interceptors() {
        return interceptors;
    }

    public Executor callbackExecutor() {
        return callbackExecutor;
    }

    Executor httpExecutor() {
        return httpExecutor;
    }

    /**
     * The call adapter of the first factory that handles the return type.
     */
    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.CallAdapterFactory factory : adapterFactories) {
            CallAdapter<?> adapter = factory.callAdapter(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /**
     * The response converter of the first factory that handles the type; bodies of type
     * {@link ResponseBody} stay as they are.
     */
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.ConverterFactory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    return value;
                }
            };
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    /**
     * The request converter of the first factory that handles the type.
     */
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations) {
        for (Converter.ConverterFactory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations,
                    methodAnnotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    /**
     * The string converter of the first factory that handles the type, or null for toString().
     */
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.ConverterFactory factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }

    /**
     * Collects the base URL, the transport, the converters, the call adapters and the
     * interceptors.
     */
    public static final class Builder {
        private String baseUrl;
        private RawCall.Factory callFactory;
        private final List<Converter.ConverterFactory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.CallAdapterFactory> adapterFactories = new ArrayList<>();
        private final List<Interceptor2> interceptors = new ArrayList<>();
        private Executor callbackExecutor;
        private Executor httpExecutor;

        public Builder baseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            this.callFactory = factory;
            return this;
        }

        public Builder addConverterFactory(Converter.ConverterFactory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.CallAdapterFactory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptors(List<? extends Interceptor2> list) {
            if (list != null) {
                interceptors.addAll(list);
            }
            return this;
        }

        /**
         * Where the callbacks of {@link Call#enqueue} run; on the HTTP thread when unset.
         */
        public Builder callbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        /**
         * Where enqueued calls are sent; a shared thread pool when unset.
         */
        public Builder httpExecutor(Executor executor) {
            this.httpExecutor = executor;
            return this;
        }

        public Retrofit build() {
            if (callFactory == null) {
                throw new IllegalStateException("callFactory required.");
            }
            return new Retrofit(this);
        }
    }
}
