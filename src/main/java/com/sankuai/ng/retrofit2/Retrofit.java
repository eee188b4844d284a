package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawCall;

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

import okhttp3.HttpUrl;

/**
 * Makes implementations of service interfaces whose methods are annotated with the HTTP method,
 * path and parameters of a request. A call goes through the interceptors to the call factory;
 * the converters turn arguments into the request and the response body into the declared type,
 * and the call adapters turn the call into the declared return type.
 */
public final class Retrofit {
    private final Map<Method, Retrofit2<?, ?>> serviceMethodCache = new ConcurrentHashMap<>();

    private final RawCall.CallFactory callFactory;
    private final HttpUrl baseUrl;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final List<Interceptor2> interceptors;
    private final Executor callbackExecutor;

    Retrofit(RawCall.CallFactory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
             List<CallAdapter.Factory> adapterFactories, List<Interceptor2> interceptors, Executor callbackExecutor) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.adapterFactories = Collections.unmodifiableList(adapterFactories);
        this.interceptors = Collections.unmodifiableList(interceptors);
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * An implementation of the service interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    private final Platform platform = Platform.get();

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        if (platform.isDefaultMethod(method)) {
                            return platform.invokeDefaultMethod(method, service, proxy, args);
                        }
                        return invokeServiceMethod(loadServiceMethod(method), args);
                    }
                });
    }

    private static <R, T> T invokeServiceMethod(Retrofit2<R, T> serviceMethod, Object[] args) {
        HttpCall2<R> call = new HttpCall2<>(serviceMethod, args);
        return serviceMethod.callAdapter().adapt(call);
    }

    private Retrofit2<?, ?> loadServiceMethod(Method method) {
        Retrofit2<?, ?> result = serviceMethodCache.get(method);
        if (result == null) {
            synchronized (serviceMethodCache) {
                result = serviceMethodCache.get(method);
                if (result == null) {
                    result = new Retrofit2<>(this, method);
                    serviceMethodCache.put(method, result);
                }
            }
        }
        return result;
    }

    public RawCall.CallFactory callFactory() {
        return callFactory;
    }

    public HttpUrl baseUrl() {
        return baseUrl;
    }

    public List<Interceptor2> interceptors() {
        return interceptors;
    }

    public List<CallAdapter.Factory> callAdapterFactories() {
        return adapterFactories;
    }

    public List<Converter.Factory> converterFactories() {
        return converterFactories;
    }

    public Executor callbackExecutor() {
        return callbackExecutor;
    }

    /**
     * The first call adapter that handles the return type.
     */
    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /**
     * The first converter from a response body to the type.
     */
    public Converter<ResponseBody2, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody2, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    /**
     * The first converter from a parameter of the type to a request body.
     */
    @SuppressWarnings("unchecked")
    public <T> Converter<T, RequestBody2> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                             Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody2> converter = factory.requestBodyConverter(type, parameterAnnotations,
                    methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody2>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    /**
     * The first converter from a parameter of the type to text; toString when none handles it.
     */
    @SuppressWarnings("unchecked")
    public <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<T, String>) converter;
            }
        }
        return (Converter<T, String>) BuiltInConverters.ToStringConverter.INSTANCE;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Collects the parts of a {@link Retrofit}. The base URL and the call factory are required.
     */
    public static final class Builder {
        private RawCall.CallFactory callFactory;
        private HttpUrl baseUrl;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        private final List<Interceptor2> interceptors = new ArrayList<>();
        private Executor callbackExecutor;

        public Builder() {
        }

        Builder(Retrofit retrofit) {
            callFactory = retrofit.callFactory;
            baseUrl = retrofit.baseUrl;
            converterFactories.addAll(retrofit.converterFactories);
            converterFactories.remove(0);
            adapterFactories.addAll(retrofit.adapterFactories);
            adapterFactories.remove(adapterFactories.size() - 1);
            interceptors.addAll(retrofit.interceptors);
            callbackExecutor = retrofit.callbackExecutor;
        }

        public Builder callFactory(RawCall.CallFactory factory) {
            this.callFactory = Utils2.checkNotNull(factory, "factory == null");
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            Utils2.checkNotNull(baseUrl, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if (httpUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            this.baseUrl = httpUrl;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(Utils2.checkNotNull(factory, "factory == null"));
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(Utils2.checkNotNull(factory, "factory == null"));
            return this;
        }

        /**
         * Adds call adapter factories in order; null or empty adds none.
         */
        public Builder addCallAdapterFactories(List<? extends CallAdapter.Factory> factories) {
            if (factories != null) {
                for (CallAdapter.Factory factory : factories) {
                    addCallAdapterFactory(factory);
                }
            }
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor) {
            interceptors.add(Utils2.checkNotNull(interceptor, "interceptor == null"));
            return this;
        }

        /**
         * Adds interceptors in order; null or empty adds none.
         */
        public Builder addInterceptors(List<? extends Interceptor2> interceptors) {
            if (interceptors != null) {
                for (Interceptor2 interceptor : interceptors) {
                    addInterceptor(interceptor);
                }
            }
            return this;
        }

        /**
         * The executor that asynchronous callbacks run on.
         */
        public Builder callbackExecutor(Executor executor) {
            this.callbackExecutor = Utils2.checkNotNull(executor, "executor == null");
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (callFactory == null) {
                throw new IllegalStateException("Call factory required.");
            }
            Executor executor = callbackExecutor;
            Platform platform = Platform.get();
            if (executor == null) {
                executor = platform.defaultCallbackExecutor();
            }
            List<CallAdapter.Factory> adapters = new ArrayList<>(adapterFactories);
            adapters.add(platform.wrapCallbackExecutor(executor));
            List<Converter.Factory> converters = new ArrayList<>();
            converters.add(new BuiltInConverters());
            converters.addAll(converterFactories);
            return new Retrofit(callFactory, baseUrl, converters, adapters, new ArrayList<>(interceptors), executor);
        }
    }

}
