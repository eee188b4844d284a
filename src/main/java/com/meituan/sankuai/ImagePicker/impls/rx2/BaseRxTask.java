/*
 * Bridges callback-style image tasks to an RxJava 2 Observable. Subscribing to getObservable
 * stores the emitter and calls the subclass's launch, which usually opens an Activity. A later
 * setResult pushes one value and completes. Completing clears the stored emitter and hands the tag
 * to the ImagePickerImpl singleton, so each subscription gets at most one value through setResult.
 * setParams must run before launch or any result processing, because it builds the
 * ImageFilterAdapter that subclasses use. subscribe2 forwards a child task's stream to an RxJava 1
 * Subscriber and passes each value up the parent chain.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.ImageFilterAdapter;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rx.Subscriber;

public abstract class BaseRxTask<Source, Result> extends ChainableTask<Source, Result> {
    private Observable<Result> resultObservable;
    /**
     * Emitter of the current subscriber. It is null before subscription and after completion,
     * which turns setResult and complete3 into no-ops then.
     */
    private ObservableEmitter<? super Result> resultEmitter;
    protected String tag;
    private ImageParams imageParams;
    protected ImageFilterAdapter imageOperator;

    @Override
    public ImageParams getParams() {
        return imageParams;
    }

    @Override
    public void setParams(ImageParams params) {
        this.imageParams = params;
        // A new ImageFilterAdapter is built on each call, so it always reflects the latest params.
        imageOperator = new ImageFilterAdapter(params);
    }

    protected abstract void launch();

    @Override
    public int getStatus() {
        // Same fixed value that RxImagePickerImpl passes to PickerImplFactory.
        return 103;
    }

    @Override
    public Observable<Result> getObservable() {
        Log.i(logTag, "execute()");
        // Each call builds a new Observable, and launch runs only when it is subscribed, once per
        // subscriber. A later subscriber replaces the stored emitter. Subscription and delivery
        // both happen on the Android main thread.
        resultObservable = Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                resultEmitter = emitter;
                launch();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
        return resultObservable;
    }

    @Override
    public void setMessage(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void complete() {
        Log.i(logTag, "cancel -> tag : " + tag);
        complete3();
    }

    /**
     * Synchronized with setResult, so the null check, onComplete and clearing happen together. A
     * second call finds a null emitter and does nothing, so setToken runs once per subscription.
     */
    public synchronized void complete3() {
        if (resultEmitter != null) {
            Log.i(logTag, "complete -> tag : " + tag);
            resultEmitter.onComplete();
            resultEmitter = null;
            ImagePickerImpl.getInstance().setToken(tag);
        }
    }

    @Override
    public synchronized void setResult(Result result) {
        Log.i(logTag, "setResult -> result : " + result);
        // A result that arrives before subscription or after completion is dropped.
        if (resultEmitter != null) {
            resultEmitter.onNext(result);
            complete3();
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public <ChildResult> void subscribe2(final Subscriber<ChildResult> subscriber) {
        // Does nothing when no child has been added.
        if (child != null) {
            ((RxObservableTask<Object, ChildResult>) child).getObservable().subscribe(new Observer<ChildResult>() {

                @Override
                public void onError(Throwable error) {
                    Log.i(logTag, "childExecute -> onError", error);
                    subscriber.onError(error);
                }

                @Override
                public void onComplete() {
                    Log.i(logTag, "childExecute -> onCompleted");
                    subscriber.onCompleted();
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ChildResult o) {
                    Log.i(logTag, "childExecute -> onNext : " + o);
                    // Each child value first travels up the parent chain, then reaches the
                    // subscriber. An exception thrown by the subscriber's onNext is turned into
                    // its onError.
                    notifyResult(o);
                    try {
                        subscriber.onNext(o);
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }

                }
            });
        }
    }
}
