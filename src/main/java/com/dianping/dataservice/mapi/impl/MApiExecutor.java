/*
 * Runs network requests through NVDefaultNetworkService directly, synchronously, or on an Rx
 * pipeline whose results are delivered on a caller-chosen Scheduler. Scheduler-run requests are
 * recorded by reqId in the static pendingRequests map. That map lets the static progress pipeline
 * route progress events to the right listener and lets abortRequest cancel them, and entries are
 * removed when a result or error arrives. The network call is subscribed on one shared
 * single-thread executor, and progress events are dispatched from another.
 */
package com.dianping.dataservice.mapi.impl;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.MApiLog;
import unnamed.FullRequestCallback;
import unnamed.RxEventBus;
import unnamed.MapiConfig;
import unnamed.RequestExecutor;
import unnamed.RequestCallback;
import unnamed.ThreadUtils;

/**
 *
 * Mapi 请求执行器
 *
 */
public class MApiExecutor {

    /** Rx Event Bus 消息派发调度器 */
    private static final Scheduler progressScheduler = Schedulers.from(
            Jarvis.newSingleThreadExecutor("mapi-progress-dispatcher"));

    /** Exec 执行调度器 */
    private static final Scheduler execScheduler = Schedulers.from(
            Jarvis.newSingleThreadExecutor("mapi-sdk-exec-thread"));

    /** 进行中的请求 */
    private static final ConcurrentHashMap<String, RequestSubscriber> pendingRequests = new ConcurrentHashMap<>();

    static {

        // 处理请求进度
        RxEventBus.getInstance().toObservable(RxDefaultHttpService.f.class)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(progressScheduler)
                        /* 分发请求的进度 */
                .flatMap(new Func1<RxDefaultHttpService.f, Observable<ProgressNotifier>>() {
                    @Override
                    public Observable<ProgressNotifier> call(final RxDefaultHttpService.f event) {
                        // Events whose key matches no pending Scheduler-run request, such as those
                        // from plain execute calls, find nothing here.
                        RequestSubscriber subscriber = pendingRequests.get(event.b());
                        if (subscriber != null && subscriber.listener instanceof FullRequestCallback && subscriber.scheduler != null) {
                            // The notifier is observed on the request's own Scheduler, so
                            // onProgress runs on the same Scheduler as its result.
                            return Observable.just(new ProgressNotifier((FullRequestCallback) subscriber.listener,
                                    subscriber.request, event.c(), event.a()))
                                    .observeOn(subscriber.scheduler);
                        }
                        // Emits an empty notifier instead of filtering the event out; its
                        // notifyProgress does nothing because listener and request are null.
                        return Observable.just(new ProgressNotifier(null, null, 0, 0));
                    }
                })
                        /* 真正执行分发消息 */
                .subscribe(new Subscriber<ProgressNotifier>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // By the Rx contract an error ends this subscription, so no later progress
                        // events are dispatched after this is logged.
                        MApiLog.logError("failed.handle.request.progress", "Handle request progress error.", throwable, true);
                    }

                    @Override
                    public void onNext(final ProgressNotifier progressNotifier) {
                        progressNotifier.notifyProgress();
                    }
                });
    }

    /** 核心请求执行服务 */
    private final NVDefaultNetworkService networkService;

    public MApiExecutor(final NVDefaultNetworkService networkService) {
        this.networkService = networkService;
    }

    /** 异步执行网络请求 */
    void execute(final Request request, final RequestCallback listener) {
        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestStart("Exec", request);
        }
        // Not added to pendingRequests, so abortRequest only calls networkService.abort for such
        // requests, and the progress pipeline above finds no entry for them.
        networkService.exec(request, listener);
    }

    /** 同步执行网络请求 */
    Response execSync(final Request request) {
        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestStart("SyncExec", request);
        }
        return networkService.execSync(request);
    }

    /** 取消请求 */
    void abortRequest(final Request request) {

        // Called before the null check, so it runs on every call; only the map cleanup below is
        // guarded.
        networkService.abort(request);

        if (request != null) {

            try {
                RequestSubscriber subscriber = pendingRequests.remove(request.reqId());
                if (subscriber != null) {

                    subscriber.unsubscribe(); // 取消 Subscriber

                    if (subscriber.subscription != null) {
                        subscriber.subscription.unsubscribe(); // 取消 Subscription
                    }

                    // Clearing the listener makes the progress lookup fail its instanceof check,
                    // so no further progress reaches a cancelled caller.
                    subscriber.listener = null;
                }
            } catch (Throwable e) {
                MApiLog.logError("failed.abort.request", "Failed abort request: " + request.url(), e, true);
            }
        }
    }

    /**
     * @param request  具体的请求
     * @param listener 请求的回调
     * @param executeOn 执行的 Scheduler，不能是MainThread
     *                  如果是MainThread或为null，则直接当作 execute 方法处理
     */
    void execOnScheduler(final Request request, final RequestCallback listener, final Scheduler executeOn) {


        // Main thread or null falls back to execute, so such requests get no duplicate check, no
        // pending entry and no onStart from here.
        if (executeOn == AndroidSchedulers.mainThread() || executeOn == null) {
            execute(request, listener);
            return;
        }

        // Wrapper listener into Subscriber
        RequestSubscriber subscriber = new RequestSubscriber(request, listener, executeOn);

        // 同一 reqId 的请求尚未结束时不再重复执行；记录进行中的请求
        if (pendingRequests.putIfAbsent(request.reqId(), subscriber) != null) {
            // putIfAbsent is atomic, so of two concurrent calls with the same reqId only one
            // proceeds; the other returns here without any callback.
            MApiLog.logWarning("cannot exec duplicate request (same instance)", true);
            return;
        }

        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestStart("SchedulerExec", request);
        }

        if (listener instanceof FullRequestCallback) {
            // onStart is posted to the caller's Scheduler before the network call is subscribed.
            ThreadUtils.runOnScheduler(executeOn, new Runnable() {
                @Override
                public void run() {
                    ((FullRequestCallback) listener).onStart(request);
                }
            });
        }

        Observable<Response> observable = networkService.exec(request);

        // Subscription to the network Observable happens on the shared single-thread
        // execScheduler, while results are delivered on executeOn.
        Subscription subscription = observable.subscribeOn(execScheduler).observeOn(executeOn).subscribe(subscriber);
        // Kept so abortRequest can cancel the upstream as well as the subscriber. The
        // pendingRequests entry added earlier lets progress events and abortRequest find it by reqId.
        subscriber.subscription = subscription;
    }

    /** 获取 Cache Service */
    RequestExecutor getCacheService() {
        return networkService.cacheService();
    }

    /**
     * Adapts the Rx Response stream to a RequestCallback and removes its pendingRequests entry
     * when a result or error arrives.
     */
    private static class RequestSubscriber extends Subscriber<Response> {

        private final Request request;
        private Subscription subscription;
        private final Scheduler scheduler;
        private RequestCallback listener;

        public RequestSubscriber(final Request request, final RequestCallback listener, Scheduler scheduler) {
            this.listener = listener;
            this.request = request;
            this.scheduler = scheduler;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(final Throwable throwable) {

            // Removed before the callback, so the same reqId can be executed again from within
            // onFailure.
            pendingRequests.remove(request.reqId());

            // Any Rx error becomes a failure Response built from the throwable, so the listener
            // sees errors only through onFailure.
            Response error = new Response.a().k(-170).d(throwable).build();

            listener.onFailure(request, error);

            MApiLog.logError("mapi.met.inner.error",
                    "Met inner error: " + request.url(), throwable, true);
        }

        @Override
        public void onNext(final Response response) {

            pendingRequests.remove(request.reqId());

            try {
                // Non-success responses go to onFailure, so the listener gets exactly one of the
                // two calls per response.
                if (response.isSuccess()) {
                    listener.onSuccess(request, response);
                } else {
                    listener.onFailure(request, response);
                }
            } catch (Exception e) {
                MApiLog.logError("mapi.handle.req.finish.error",
                        "Handle request callback failed: " + request.url(), e, true);
            }
        }

    }

    /**
     * Carries one progress update from the event pipeline to its listener on the listener's
     * Scheduler.
     */
    private static class ProgressNotifier {

        private FullRequestCallback listener;
        private Request request;
        private int total;
        private int progress;

        /**
         * Takes total before progress, while onProgress receives progress then total.
         */
        private ProgressNotifier(final FullRequestCallback listener, final Request request, int total, int progress) {
            this.listener = listener;
            this.request = request;
            this.total = total;
            this.progress = progress;
        }

        private void notifyProgress() {
            if (this.listener != null && this.request != null) {
                listener.onProgress(request, progress, total);
            }
        }

    }

}
