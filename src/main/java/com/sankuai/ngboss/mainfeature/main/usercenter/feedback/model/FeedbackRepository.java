package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 意见反馈数据
 */
public class FeedbackRepository {
    private FeedbackApi api = ServiceFactory.create(FeedbackApi.class);

    /**
     * Sends the feedback; the callback runs on the main thread.
     */
    public void submitFeedback(FeedbackRequest request, NgBossCallback<NetBooleanResponse> callback) {
        api.submitFeedback(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
