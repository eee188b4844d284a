/*
 * Receives the local-origin clone's results and reposts each one to the wrapping call's executor
 * as a DelegateFailureTask or DelegateResponseTask. The clone's own Call argument is not passed
 * on; the tasks report the wrapping call instead.
 */
package com.sankuai.meituan.retrofit2;

import unnamed.RetrofitCallback2;

class ExecutorDelegateCallback implements RetrofitCallback2 {
    final ExecutorCallAdapterFactory.ExecutorCallbackCall call;
    final RetrofitCallback2 callback;

    ExecutorDelegateCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall call, RetrofitCallback2 callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.call.callbackExecutor.execute(new DelegateFailureTask(this, t));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.call.callbackExecutor.execute(new DelegateResponseTask(this,response));
    }

}
