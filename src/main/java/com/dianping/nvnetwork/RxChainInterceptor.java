/*
 * Adapts a blocking Interceptor2 to the Rx chain: the wrapped interceptor runs inside a deferred
 * Observable, and ChainAdapter turns each Rx proceed into a blocking call that yields exactly one
 * Response. Unless the request is sync, or config forces sync, that work is moved to the IO
 * scheduler.
 */
package com.dianping.nvnetwork;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxChainInterceptor implements RxInterceptor {
    private Interceptor2 interceptor;

    public RxChainInterceptor(Interceptor2 interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public Observable<Response> intercept(Chain rxChain) {
        final ChainAdapter chain = new ChainAdapter(rxChain);
        // defer postpones the blocking intercept call until subscription, so it runs on whichever
        // scheduler is applied below.
        Observable<Response> scheduile = Observable.defer(new Func0<Observable<Response>>() {
            @Override
            public Observable<Response> call() {
                return Observable.just(interceptor.intercept(chain));
            }
        });
        boolean sync = rxChain.request().isSync();
        if (sync || NetworkConfig.getConfig().isForceSync()) {
            return scheduile;
        }
        return scheduile.subscribeOn(Schedulers.io());
    }

    @Deprecated
    public class ChainAdapter implements Interceptor2.Chain {
        Chain rxChain;

        public ChainAdapter(Chain rxChain) {
            this.rxChain = rxChain;
        }

        @Override
        public Request request() {
            return rxChain.request();
        }

        @Override
        public Response proceed(Request request) {
            // An error becomes a Response with status code -170 carrying the throwable; if the
            // stream completes empty, firstOrDefault returns a -170 response with a fixed message
            // instead. toBlocking makes the calling thread wait for that result.
            return rxChain.proceed(request).onErrorReturn(new Func1<Throwable, Response>() {
                @Override
                public Response call(Throwable throwable) {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    return new Response.Builder()
                            .setStatusCode(-170)
                            .setError(throwable)
                            .build();
                }
            }).toBlocking().firstOrDefault(new Response.Builder()
                    .setStatusCode(-170)
                    .setError("inner error TransferChain proceed.")
                    .build());
        }
    }
}
