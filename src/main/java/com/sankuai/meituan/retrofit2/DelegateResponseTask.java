/*
 * A Runnable run on the callback executor that delivers a local-origin response through
 * onResponse2, or reports a "Canceled" IOException through onError.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

import unnamed.RetrofitCallback;

class DelegateResponseTask implements Runnable {
    final Response response;
    final ExecutorDelegateCallback owner;

    DelegateResponseTask(ExecutorDelegateCallback owner,Response response) {
        this.owner=owner;
        this.response=response;
    }

    @Override
    public void run() {
        // This checks the wrapped delegate at delivery time, so a cancel made before the executor
        // runs this task turns the response into an error.
        if(owner.call.delegate.isCanceled()) {
            ((RetrofitCallback)owner.callback).onError(owner.call, new IOException("Canceled"));
        } else {
            ((RetrofitCallback)owner.callback).onResponse2(owner.call, response);
        }

    }
}
