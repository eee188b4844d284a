package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawCall;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The call of one service method invocation: it builds the request, runs it through the
 * interceptors and the call factory, and converts the response.
 */
final class HttpCall2<T> implements Call2<T> {
    private static final Executor FALLBACK_EXECUTOR = Executors.newCachedThreadPool();

    private final Retrofit2<T, ?> serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private boolean executed;
    private volatile RawCall rawCall;
    private Request2 request;

    HttpCall2(Retrofit2<T, ?> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request2 request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return request;
    }

    @Override
    public Response2<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        Request2 request = request();
        Retrofit retrofit = serviceMethodRetrofit();
        RawResponse rawResponse = new RealInterceptorChain2(retrofit.interceptors(), 0, request,
                retrofit.callFactory(), this).proceed(request);
        return parseResponse(rawResponse);
    }

    /**
     * Sends the request on the transport; the interceptor chain calls this last.
     */
    RawResponse execute(RawCall call) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        rawCall = call;
        return call.execute();
    }

    private Retrofit serviceMethodRetrofit() {
        return serviceMethod.retrofit();
    }

    /**
     * A 2xx response gets its body converted (none for 204 and 205); any other keeps its body
     * as the error body.
     */
    Response2<T> parseResponse(RawResponse rawResponse) throws IOException {
        Body2 rawBody = rawResponse.getBody();
        int code = rawResponse.getCode();
        if (code < 200 || code >= 300) {
            ResponseBody2 errorBody = rawBody == null ? null
                    : ResponseBody2.create(rawBody.contentType(), ResponseBody2.create(rawBody).bytes());
            return Response2.error(errorBody, rawResponse);
        }
        if (code == 204 || code == 205 || rawBody == null) {
            if (rawBody != null) {
                rawBody.close();
            }
            return Response2.success(null, rawResponse);
        }
        ResponseBody2 body = ResponseBody2.create(rawBody);
        try {
            return Response2.success(serviceMethod.toResponse(body), rawResponse);
        } catch (RuntimeException e) {
            body.close();
            throw e;
        }
    }

    @Override
    public void enqueue(final Callback2<T> callback) {
        Utils2.checkNotNull(callback, "callback == null");
        Executor executor = Platform.get().backgroundExecutor();
        if (executor == null) {
            executor = FALLBACK_EXECUTOR;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response2<T> response;
                try {
                    response = execute();
                } catch (Throwable t) {
                    callback.onFailure(HttpCall2.this, t);
                    return;
                }
                callback.onResponse(HttpCall2.this, response);
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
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

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call2<T> clone() {
        return new HttpCall2<>(serviceMethod, args);
    }
}
