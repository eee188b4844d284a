/*
 * Wraps an RxJava Observable so subscription and unsubscription run on the io scheduler, while
 * downstream observers receive items on the Android main thread.
 */
package com.sankuai.ng.component.devicesdk.android.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Scheduler线程调度
 */

public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
