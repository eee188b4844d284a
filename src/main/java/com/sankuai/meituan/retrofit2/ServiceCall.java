package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

import unnamed.RetrofitCallback2;

/**
 * The call of a service method: builds its request, passes it through the interceptors to the
 * transport, and converts the response.
 */
final class ServiceCall<T> implements Call<T> {
    private final ServiceMethod<T> serviceMethod;
    private final Object[] args;
    private final RequestFactory requestFactory;
    private volatile Request request;
    private volatile RawCall rawCall;
    private volatile boolean executed;
    private volatile boolean canceled;

    ServiceCall(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
        this.requestFactory = new ServiceRequestFactory<>(serviceMethod, args);
    }

    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        RawResponse raw = new Chain(serviceMethod.retrofit.interceptors(), 0, request()).proceed(request());
        return parse(raw);
    }

    @Override
    public void enqueue(final RetrofitCallback2<T> callback) {
        serviceMethod.retrofit.httpExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response;
                try {
                    response = execute();
                } catch (final Throwable e) {
                    serviceMethod.retrofit.callbackExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ServiceCall.this, e);
                        }
                    });
                    return;
                }
                serviceMethod.retrofit.callbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(ServiceCall.this, response);
                    }
                });
            }
        });
    }

    private Response<T> parse(RawResponse raw) throws IOException {
        ResponseBody body = raw.body();
        int code = raw.code();
        if (code < 200 || code >= 300) {
            ResponseBody errorBody = body != null ? body : RequestBodylessBody.EMPTY;
            return new Response<>(raw.url(), code, raw.reason(), raw.headers(), null, errorBody);
        }
        if (code == 204 || code == 205 || body == null) {
            if (body != null) {
                body.close();
            }
            return new Response<>(raw.url(), code, raw.reason(), raw.headers(), null, null);
        }
        try {
            T converted = serviceMethod.toResponse(body);
            return new Response<>(raw.url(), code, raw.reason(), raw.headers(), converted, null);
        } finally {
            body.close();
        }
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new ServiceCall<>(serviceMethod, args);
    }

    @Override
    public Request request() {
        Request result = request;
        if (result == null) {
            try {
                result = requestFactory.create();
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
            request = result;
        }
        return result;
    }

    /**
     * The interceptors from one position on, ending in the transport.
     */
    private final class Chain implements Interceptor2.Chain {
        private final List<Interceptor2> interceptors;
        private final int index;
        private final Request request;

        Chain(List<Interceptor2> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse proceed(Request next) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(interceptors, index + 1, next));
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            RawCall call = serviceMethod.retrofit.callFactory().get(next);
            rawCall = call;
            return call.execute();
        }
    }

    /**
     * The empty error body of a failed response that had none.
     */
    private static final class RequestBodylessBody {
        static final ResponseBody EMPTY = new ResponseBody() {
            @Override
            public String contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return 0;
            }

            @Override
            public java.io.InputStream source() {
                return new java.io.ByteArrayInputStream(new byte[0]);
            }
        };
    }
}
