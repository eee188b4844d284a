package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model.FeedbackImage;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model.FeedbackRepository;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model.FeedbackRequest;

import java.util.List;

public class FeedbackViewModel extends StateViewModel {
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    private FeedbackRepository repository = new FeedbackRepository();

    @Generated
    public FeedbackViewModel() {}

    public void submitFeedback(int feedbackType, String content, String phone,List<FeedbackImage> images) {
        FeedbackRequest request = new FeedbackRequest(feedbackType, content, phone,images);
        repository.submitFeedback(request, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onSuccess(NetBooleanResponse result) {
                resultLiveData.setValue(true);
            }

            @Override
            public void onFailure(int code, String message) {
                postErrorMessage(message);
            }
        });
    }
}
