/*
 * Wraps Rx Observables in a shared pipeline for network calls. Errors pass through
 * NetExceptionHandler.HttpResponseFunc, the source is retried once, work is subscribed and
 * unsubscribed on one scheduler, and results arrive on another. The overloads differ in which
 * schedulers they use and whether an IBaseView shows its progress indicator on subscribe. When a
 * view is given, progress is hidden after an item or an error, either at once or with a delay
 * through hideProgress, which posts to the main looper.
 */
package com.meituan.ssologin.retrofit;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import io.reactivex.ObservableTransformer;

public class RxHelper {
    /**
     * When delayMIll is false the view's progress is hidden at once. When it is true the hide is
     * posted to the main looper 500 ms later, so it runs on the main thread whatever thread calls
     * this. A null view makes the call a no-op.
     */
    private static void hideProgress(final IBaseView mBaseView, boolean delayMIll) {
        if (mBaseView == null) {
            return;
        }
        if (!delayMIll) {
            mBaseView.hideProgress();
        } else {
            //延迟500毫秒消失
            new Handler((Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed hide runs after the caller has moved on, so any exception it
                    // throws is printed and swallowed rather than propagating out of the posted
                    // Runnable.
                    try {
                        mBaseView.hideProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * This is the fully configurable form: the caller picks the subscribe, unsubscribe and observe
     * schedulers, and delayHide is passed straight to hideProgress. A null iBaseView skips both
     * the show and the hide.
     */
    public static final <T> ObservableTransformer singleModeThread(final Scheduler subscribeThread, final Scheduler unSubscribeThread, final Scheduler observeThread, final IBaseView iBaseView, final boolean delayHide) {
        return new ObservableTransformer() {
            @SuppressWarnings({"unchecked", "Convert2MethodRef"})
            @Override
            public ObservableSource apply(Observable upstream) {
                // onErrorResumeNext sits above retry(1), so retry resubscribes only when the
                // replacement source returned by the resume function itself errors, giving at most
                // two upstream subscriptions. doOnSubscribe, doOnError and doOnNext sit below
                // retry, so each runs once per downstream subscription or event rather than once
                // per attempt.
                return upstream.onErrorResumeNext(new NetExceptionHandler.HttpResponseFunc())
                        .retry(1)
                        .subscribeOn(subscribeThread)
                        .unsubscribeOn(unSubscribeThread)
                        .observeOn(observeThread)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposableResource) throws Exception {
                                if (iBaseView != null) {
                                    iBaseView.showProgress();
                                }
                            }
                        })
                        .observeOn(observeThread)
                        .doOnError(new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Progress is hidden on the terminal error, which only reaches
                                // this point after the single retry has also failed.
                                hideProgress(iBaseView, delayHide);
                            }
                        })
                        .observeOn(observeThread)
                        .doOnNext(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Progress is hidden on every emitted item, so for a single-item
                                // response the indicator goes away with the result. Any further
                                // items call hideProgress again.
                                hideProgress(iBaseView, delayHide);
                            }
                        })
                        .observeOn(observeThread);
            }
        };
    }

    /**
     * Same pipeline with fixed schedulers and no view: background for subscribe and unsubscribe,
     * main thread for delivery. The three hooks are empty, so only the threading, the error
     * mapping and the retry take effect.
     */
    public static final <T> ObservableTransformer singleModeThread() {
        return new ObservableTransformer() {
            @SuppressWarnings({"unchecked", "Convert2MethodRef"})
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new NetExceptionHandler.HttpResponseFunc())
                        .retry(1)
                        .subscribeOn(Schedulers2.background())
                        .unsubscribeOn(Schedulers2.background())
                        .observeOn(Schedulers3.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposableResource) throws Exception {

                            }
                        })
                        .observeOn(Schedulers3.mainThread())
                        .doOnError(new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
                        .observeOn(Schedulers3.mainThread())
                        .doOnNext(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        })
                        .observeOn(Schedulers3.mainThread());
            }
        };
    }
    /**
     * Like the no-argument form but bound to a view. Progress is shown on subscribe and hidden on
     * error or on each item, always through the delayed 500 ms path because delayHide is fixed to
     * true.
     */
    public static final <T> ObservableTransformer singleModeThread(final IBaseView iBaseView) {
        return new ObservableTransformer() {
            @SuppressWarnings({"unchecked", "Convert2MethodRef"})
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new NetExceptionHandler.HttpResponseFunc())
                        .retry(1)
                        .subscribeOn(Schedulers2.background())
                        .unsubscribeOn(Schedulers2.background())
                        .observeOn(Schedulers3.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposableResource) throws Exception {
                                if (iBaseView != null) {
                                    iBaseView.showProgress();
                                }
                            }
                        })
                        .observeOn(Schedulers3.mainThread())
                        .doOnError(new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress(iBaseView, true);
                            }
                        })
                        .observeOn(Schedulers3.mainThread())
                        .doOnNext(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                hideProgress(iBaseView, true);
                            }
                        })
                        .observeOn(Schedulers3.mainThread());
            }
        };
    }
}
