/*
 * Plain request that registers with the controller and starts periodic reports as soon as it
 * starts, and undoes both on stop. An inner error calls the base stop(), which resets isStarted.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.RequestConfig;

public class OridinaryRequestWrapper extends BaseRequestWrapper {

    @Override
    protected void onError(int errorCode) {
        stop();
    }

    @Override
    public void onStart() {
        startRealMegrezRequest();
        startReportOut();
    }

    @Override
    public void onStop() {
        stopRealMegrezRequest();
        stopReportOut();
    }

    public OridinaryRequestWrapper(MegrezRequestController controller, RequestListener listener, RequestConfig requestConfig) {
        super(controller, listener, requestConfig);
    }
}
