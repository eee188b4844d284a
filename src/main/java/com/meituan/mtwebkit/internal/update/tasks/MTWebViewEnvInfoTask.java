package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.MTValueCallback;

import unnamed.AppInfoProvider;
import unnamed.BaseTask;
import unnamed.ResultCallback;
import unnamed.WebViewTaskDispatcher;

public class MTWebViewEnvInfoTask extends BaseTask<AppInfoProvider> {

    @Override
    protected void executeAsync(final ResultCallback<AppInfoProvider> callback) throws Throwable {
        // The task completes only when the dispatcher calls back. A null value is passed on as
        // success.
        WebViewTaskDispatcher.getInstance().getEnvInfo(new MTValueCallback<AppInfoProvider>() {
            @Override
            public void onReceiveValue(AppInfoProvider value) {
                callback.onSuccess(value);
            }
        });
    }
}
