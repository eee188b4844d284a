/*
 * Loads one publish record's detail by ID and exposes it as LiveData. An error posts the server
 * message and status code 2. A successful call with a null body also posts status code 2 and
 * leaves the LiveData unchanged.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MenuPublishRepository;
import android.arch.lifecycle.MutableLiveData;
import unnamed.ResponseObserver;

public final class PublishDetailViewModel extends StateViewModel {

    @NotNull
    private MutableLiveData<PublishMenuDetailTO> publishDetailData = new MutableLiveData<>();

    @NotNull
    private MenuPublishRepository publishRepository = new MenuPublishRepository();

    /**
     * 获取发布详情
     * @param publishId 发布ID
     */
    public final void fetchPublishDetail(long publishId) {
        // The ID is passed to getDeliveryDetail as is.
        this.publishRepository.getDeliveryDetail(publishId, new ResponseObserver<PublishMenuDetailTO>(this) {
            @Override
            public void showError(int code, @Nullable String message) {
                postMessage(message);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(@Nullable PublishMenuDetailTO detail) {
                // Only a non-null detail is published. The previous value stays when the body is
                // null.
                if (detail != null) {
                    getPublishDetailData().setValue(detail);
                } else {
                    postStatusCode(2);
                }
            }
        });
    }

    /**
     * 发布详情数据
     */
    @NotNull
    public final MutableLiveData<PublishMenuDetailTO> getPublishDetailData() {
        return this.publishDetailData;
    }
}
