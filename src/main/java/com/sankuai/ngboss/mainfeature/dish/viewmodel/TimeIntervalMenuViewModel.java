package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import unnamed.BaseCallback;
import unnamed.LiveDataHolder;
import unnamed.NetworkTransformers;
import unnamed.SchedulerProvider;
import unnamed.ServiceRegistry;
import unnamed.TimeMenuApi;

/**
 * Loads the store's menu list. It posts status 1 on success and status 2 with the error message on
 * failure, matching loadMenuDetail.
 */
public class TimeIntervalMenuViewModel extends StateViewModel {
    private TimeMenuApi api = ServiceRegistry.getService(TimeMenuApi.class);
    public LiveDataHolder<StoreMenuListTO> storeMenus = new LiveDataHolder<>();

    public void loadStoreMenus() {

        // The filter and paging arguments are fixed, so every call asks for the same list.
        api.listStoreMenus("", 1 , 100000)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new BaseCallback<StoreMenuListTO>(this) {

                    @Override
                    public void showError(int errorCode, String errorMsg) {
                        TimeIntervalMenuViewModel.this.postStatusCode(2);
                        TimeIntervalMenuViewModel.this.postMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess2(StoreMenuListTO response) {
                        TimeIntervalMenuViewModel.this.postStatusCode(1);
                        storeMenus.setData(response);
                    }
                });
    }
}
