/*
 * Receives the delegate's results and reposts each one to the wrapping call's executor as a
 * FailureTask or ResponseTask, so onFailure and onResponse run there. The Call argument from the
 * delegate is dropped in favour of the wrapping call.
 */
package com.sankuai.meituan.retrofit2;

import unnamed.RetrofitCallback2;

class ExecutorResponseCallback implements RetrofitCallback2 {
    final ExecutorCallAdapterFactory.ExecutorCallbackCall call;
    final RetrofitCallback2 callback;

    ExecutorResponseCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall call, RetrofitCallback2 callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.call.callbackExecutor.execute(new FailureTask(this, t));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.call.callbackExecutor.execute(new ResponseTask(this,response));
    }

}
