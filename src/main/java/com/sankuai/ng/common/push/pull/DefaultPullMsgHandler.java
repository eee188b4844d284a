/*
 * Implements PullHandler against the push API: pullMessages fetches a polling result synchronously
 * and hands it to the callback, while pullMessagesByTags acknowledges a list of unique ids
 * asynchronously and reports success through AckCallback. Both requests carry the app code from
 * the shared PushContext configuration. Failures in either path are only logged; neither method
 * throws to its caller or reports the failure through its callback.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.rx.ErrorHandlingObserver;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.bean.PollingResult;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.net.AckRequest;
import com.sankuai.ng.common.push.net.PushApiFactory;
import com.sankuai.ng.retrofit2.Response2;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

public class DefaultPullMsgHandler implements PullHandler {

    @Override
    public void pullMessages(Long nextId, PullCallback callback) {
        // execute() blocks the current thread, so onPullResult runs on the caller's thread before
        // this method returns.
        try {
            Response2<ApiResponse2<PollingResult>> response =
                    PushApiFactory.getPushApi().pullMessages(nextId, PushContext.getInstance().getConfig().getAppInfo().getAppCode()).execute();
            // A transport failure ends the pull without calling the callback: no response, a
            // non-2xx status or an empty body.
            if (response == null || !response.isSuccessful() || response.body() == null) {
                PushLogger.info("xpushDefaultPullMsgHandler", "pullMessage failed");
                return;
            }
            ApiResponse2<PollingResult> apiResponse = response.body();
            // A decoded envelope that reports failure or carries no data is handled the same way:
            // it is logged and the callback is skipped.
            if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                PushLogger.error("xpushDefaultPullMsgHandler", "pullMessage failed");
                return;
            }
            callback.onPullResult(apiResponse.getData());
        } catch (Throwable e) {
            PushLogger.error("xpushDefaultPullMsgHandler", "pullMessage Exception:", e);
        }
    }

    @Override
    public void pullMessagesByTags(List<String> tags, AckCallback callback) {
        AckRequest ackRequest = new AckRequest(tags, PushContext.getInstance().getConfig().getAppInfo().getAppCode());
        // Subscribing returns at once. observeOn moves onNext and the error handler onto an RxJava
        // io thread, so onAck runs there and not on the thread that requested the ack.
        PushApiFactory.getPushApi().ackMessages(ackRequest).compose(ResponseTransformer.asyncTransformer())
                .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // A null callback only changes the log line, because the ack request
                        // itself has already succeeded.
                        if (callback == null) {
                            PushLogger.info("xpushDefaultPullMsgHandler",
                                    MessageFormat.format("ack messages success :{0} , callback is null", tags));
                        } else {
                            callback.onAck(tags, true);
                            PushLogger.info("xpushDefaultPullMsgHandler",
                                    MessageFormat.format("ack messages success :{0}", tags));
                        }
                    }

                    @Override
                    public void handleError(ApiException2 e) {
                        PushLogger.info("xpushDefaultPullMsgHandler",
                                MessageFormat.format("ack messages failed:{0}", e));
                    }
                });
    }
}
