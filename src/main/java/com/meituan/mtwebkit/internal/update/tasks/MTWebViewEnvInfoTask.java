/*
 * Turns the dispatcher's callback-style environment info request into this task's asynchronous
 * result, passing the received value straight to onSuccess; this code never calls onError.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.MTValueCallback;

import unnamed.AppInfoProvider5;
import unnamed.BaseTask;
import unnamed.ResultCallback;
import unnamed.WebViewTaskDispatcher;

public class MTWebViewEnvInfoTask extends BaseTask<AppInfoProvider5> {

    @Override
    protected void executeAsync(final ResultCallback<AppInfoProvider5> callback) throws Throwable {
        WebViewTaskDispatcher.getInstance().getEnvInfo(new MTValueCallback<AppInfoProvider5>() {
            @Override
            public void onReceiveValue(AppInfoProvider5 value) {
                callback.onSuccess(value);
            }
        });
    }
}
