/*
 * Base for tasks that open a screen and deliver one result through an RxJava Observable. execute2
 * builds a lazy observable: subscribing to it stores the subscriber and calls the subclass's
 * onExecute. Later, setResult pushes one value and completes, or complete2 ends the stream with no
 * value. The stored subscriber is the shared state, and both paths clear it, so only the first
 * result or completion after a subscription gets through. subscribe2 runs the linked child task
 * and relays its values up the chain and to the caller.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.ImageFilterAdapter;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基于RxJava 的任务抽象类
 *
 * @param <Source>
 * @param <Result>
 */
abstract public class AbstractRxTask<Source, Result> extends RxChainNode<Source, Result> {

    /**
     * 任务执行 Observable
     */
    private Observable<Result> observable;
    /**
     * 监听 Result Observable
     */
    private Subscriber<? super Result> subscriber;
    /**
     * 任务对应的图片选择参数
     */
    private ImageParams params;
    /**
     * 任务标记
     */
    protected String tag;

    /**
     * 图片加工处理器
     */
    protected ImageFilterAdapter processor;


    /**
     * 设置图片选择参数
     *
     * @param params
     */
    @Override
    public void setParams(ImageParams params) {
        // This also rebuilds processor from these params, so any task that uses processor must
        // have setParams called before it runs.
        this.params = params;
        //初始化图片加工处理器
        processor = new ImageFilterAdapter(params);
    }

    /**
     * 获取图片选择参数
     *
     * @return params
     */
    @Override
    public ImageParams getParams() {
        return params;
    }

    /**
     * 任务执行方法
     *
     * @return Observable
     */
    @Override
    public Observable<Result> execute2() {
        Log.i(logTag, "execute()");

        // Nothing runs until someone subscribes; each subscription replaces the stored subscriber
        // and calls onExecute on the main thread. observeOn also delivers values on the main
        // thread when setResult is called from an io thread.
        observable =
                Observable.create(new Observable.OnSubscribe<Result>() {
                    @Override
                    public void call(Subscriber<? super Result> subscriber) {
                        AbstractRxTask.this.subscriber = subscriber;
                        // The stream only emits or ends once onExecute's work leads to setResult
                        // or complete.
                        onExecute();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());


        return observable;
    }

    /**
     * 任务执行
     */
    protected abstract void onExecute();


    /**
     * 获取任务状态
     *
     * @return STATUS
     */
    @Override
    public int getStatus() {
        // Returns a fixed status value that does not change as the task runs.
        return 102;
    }

    /**
     * 设置任务标记
     *
     * @param tag 任务标记
     */
    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * 获取任务标记
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * 任务取消
     */
    @Override
    public void complete() {
        // Ends the stream without emitting a value, by the same path as a normal completion.
        Log.i(logTag, "cancel -> tag : " + tag);
        complete2();
    }

    /**
     * 任务完成
     */
    public synchronized void complete2() {
        // A null subscriber means the task was never subscribed or has already finished, so
        // repeated calls do nothing.
        if (subscriber != null) {
            Log.i(logTag, "complete -> tag : " + tag);
            subscriber.onCompleted();
            // Both this method and setResult lock on the task, so completion happens at most once
            // per subscription.
            subscriber = null;
            ImagePickerImpl.getInstance().setToken(tag);
        }
    }


    /**
     * 设置任务返回数据
     *
     * @param result Result
     */
    @Override
    public synchronized void setResult(Result result) {
        Log.i(logTag, "setResult -> result : " + result);

        // Results that arrive before subscription or after completion are dropped.
        if (subscriber != null) {
            subscriber.onNext(result);
            // Completion follows the value at once, so each subscription sees at most one onNext.
            complete2();
        }
    }


    /**
     * 子任务订阅
     *
     * @param subscriber Subscriber
     * @param <ChildResult> 子任务返回结果
     */
    @Override
    public <ChildResult> void subscribe2(final Subscriber<ChildResult> subscriber) {

        // Without a child, the given subscriber gets no callbacks.
        if (child != null) {
            //执行子任务
            RxTask<Result, ChildResult> task2 = (RxTask<Result, ChildResult>) child;
            task2.execute2().subscribe(new Subscriber<ChildResult>() {
                @Override
                public void onCompleted() {
                    Log.i(logTag, "childExecute -> onCompleted");

                    subscriber.onCompleted();
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.i(logTag, "childExecute -> onError", throwable);

                    subscriber.onError(throwable);
                }

                @Override
                public void onNext(ChildResult result) {
                    Log.i(logTag, "childExecute -> onNext : " + result);

                    // The value goes to this node's notifyResult before the caller, and subclasses
                    // may act on it there.
                    notifyResult(result);
                    // An exception thrown by the caller's onNext is passed to the same
                    // subscriber's onError.
                    try {
                        subscriber.onNext(result);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            });
        }
    }

}
