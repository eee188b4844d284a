/*
 * Adapts a blocking Interceptor2 to the Rx interceptor chain. intercept defers a call to the
 * wrapped interceptor, and ChainAdapter lets that interceptor call proceed synchronously by
 * blocking on the downstream Observable.
 */
package com.dianping.nvnetwork;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExecInterceptor implements RxInterceptor{

    private Interceptor2 chain;

    public ExecInterceptor(Interceptor2 chain) {
        this.chain = chain;
    }

    @Override
    public Observable<Response> intercept(Chain interceptorChain) {
        final Interceptor2.Chain adapter = new ChainAdapter(interceptorChain);
        // Because of defer, chain.intercept runs only on subscription, so subscribeOn below moves
        // the whole blocking call onto the io scheduler.
        Observable<Response> observable = Observable.defer(new Func0<Observable<Response>>() {
            @Override
            public Observable<Response> call() {
                return Observable.just(chain.intercept(adapter));
            }
        });
        // The work moves off the subscribing thread only for requests not marked sync, and only
        // while the global force-sync setting is off.
        if (!interceptorChain.getRequest().isSync()) {
            if (!NetworkConfig.getInstance().isForceSync()) {
                return observable.subscribeOn(Schedulers.io());
            }
        }
        return observable;
    }

    @Deprecated
    public class ChainAdapter implements Interceptor2.Chain {

        RxInterceptor.Chain chain;

        public ChainAdapter(Chain chain) {
            this.chain = chain;
        }

        @Override
        public Request getRequest() {
            return chain.getRequest();
        }

        @Override
        public Response proceed(Request request) {
            // Blocks until downstream emits. An error becomes a -170 response carrying the
            // throwable, and an empty stream yields a -170 response with an error message.
            return chain.proceed(request).onErrorReturn(new Func1<Throwable, Response>() {
                @Override
                public Response call(Throwable throwable) {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    return new Response.ResponseBuilder().statusCode(-170).exception(throwable).build();
                }
            }).toBlocking().firstOrDefault(new Response.ResponseBuilder().statusCode(-170).error((Object) "inner error TransferChain proceed.").build());
        }
    }
}
