/*
 * A Runnable run on the callback executor that delivers a delegate response through onResponse, or
 * a "Canceled" IOException through onFailure.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

class ResponseTask implements  Runnable {
    final Response response;
    final ExecutorResponseCallback owner;
    ResponseTask(ExecutorResponseCallback owner,Response response) {
        this.owner=owner;
        this.response=response;
    }

    @Override
    public void run() {
        // This is checked at delivery time, so a cancel that lands before the executor runs this
        // task still wins.
        if(owner.call.delegate.isCanceled()) {
            this.owner.callback.onFailure(this.owner.call, new IOException("Canceled"));
        } else {
            this.owner.callback.onResponse(this.owner.call, response);
        }

    }
}
