/*
 * A Runnable run on the callback executor that passes a failure of the local-origin clone to
 * onError, with the wrapping call as source.
 */
package com.sankuai.meituan.retrofit2;

import unnamed.RetrofitCallback;

class DelegateFailureTask implements Runnable {
    final Throwable throwable;
    final ExecutorDelegateCallback owner;

    DelegateFailureTask(ExecutorDelegateCallback owner,Throwable throwable) {
        this.owner=owner;
        this.throwable=throwable;
    }

    @Override
    public void run() {
        ((RetrofitCallback)owner.callback).onError(this.owner.call, throwable);
    }
}
