package com.sankuai.ng.component.devicesdk.android.net;

import io.reactivex.n;
import io.reactivex.s;
import io.reactivex.t;

/**
 * Scheduler线程调度
 */

public class SchedulerTransformer<T> implements t<T, T> {

    @Override
    public s<T> apply(n<T> upstream) {
        // Subscription and unsubscription share one scheduler, and results are observed on a
        // different one.
        return upstream.subscribeOn(io.reactivex.schedulers.a.b())
                .observeOn(io.reactivex.android.schedulers.a.a())
                .unsubscribeOn(io.reactivex.schedulers.a.b());
    }
}
