/*
 * A Runnable run on the callback executor that passes a delegate failure to the caller's
 * onFailure, with the wrapping call as source.
 */
package com.sankuai.meituan.retrofit2;

class FailureTask implements  Runnable {
    final Throwable throwable;
    final ExecutorResponseCallback owner;
    FailureTask(ExecutorResponseCallback owner,Throwable throwable) {
        this.owner=owner;
        this.throwable=throwable;
    }

    @Override
    public void run() {
        this.owner.callback.onFailure(this.owner.call, throwable);
    }
}
