package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;

import io.reactivex.Observable;

/**
 * 意见反馈
 */
@UniqueKey("rmsAPI")
public interface FeedbackApi {

    /**
     * Submits one feedback with its type, text, contact number and images. The path is this
     * build's choice: the code states none.
     */
    @POST("/api/v1/boss/feedback/submit")
    Observable<ApiResponse2<NetBooleanResponse>> submitFeedback(@Body FeedbackRequest request);
}
